// A small working replacement of the campus server for this app's tests and start: the campus mall
// (service.example/mall/API/..., ServerApi's mall methods). Categories, goods and themes come from the seed
// sections mallCategories, mallGoods and mallThemes; their pictures are plain placeholder PNGs drawn here and
// a goods item's details page is a small HTML page. An order takes its lines and prices from the goods the
// server holds and their stock; it is placed unpaid (state 1), a cancel (only of an unpaid order) gives the
// stock back, and a rating is stored (an order waiting for its rating, state 7, is then completed, 8).
// Payment is not here: the billing stand-in answers unpaid, so nothing moves an order past state 1 but the
// server's own state (tests set it as the shop's staff would).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public final class MallEndpoints {
    private MallEndpoints() {}

    public static final String API = "/mall/API/";
    public static final String PICTURES = "/mall/pic/";
    public static final String PAGES = "/mall/goods/";

    /** order_state values as the app reads them (OrderInfoLoader, ViewOrderInfoAdapter). */
    public static final int CANCELLED = -2, TIMED_OUT = -1, UNPAID = 1, PAID = 2, TO_RATE = 7, COMPLETED = 8;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    public record Category(int id, String name) {}
    public record Theme(int id, String name, int category, List<Integer> goods) {}

    /** A goods item; stock and sales change with the orders. Prices are decimal text in yuan. */
    public static final class Goods {
        public int id;
        public String number;       // barcode: what an order names the goods by
        public String name;
        public int category;
        public String brand = "", supplier = "", format = "", unit = "", instruction = "", addTime = "";
        public String addPrice, historicalPrice, price;
        public int stock, sales, collection;
    }

    /** One line of an order, with the price the goods had when it was placed. */
    public record Line(int goodsId, String name, BigDecimal price, int amount, String picture) {}

    /** The ratings of an order (evaluateOrder). */
    public record Rating(int goodsConsistentDegree, int deliverySpeed, int serviceAttitude, String evaluation) {}

    public static final class Order {
        public String number;
        public int userId;
        public volatile int state = UNPAID;
        public String time;
        public List<Line> lines;
        public BigDecimal total;
        public String name, phone, phoneShort, school, dormBldg, dormRoom;
        public volatile Rating rating;

        public int amount() {
            int n = 0;
            for (Line l : lines) n += l.amount();
            return n;
        }
    }

    /** The mall's state: seed goods, categories and themes, and the orders placed (oldest first). */
    public static final class MallState {
        public final List<Category> categories;
        public final Map<Integer, Goods> goods = new LinkedHashMap<>();
        public final List<Theme> themes;
        public final List<Order> orders = new CopyOnWriteArrayList<>();

        MallState(State state) {
            categories = state.list("mallCategories", Category.class);
            for (Goods g : state.list("mallGoods", Goods.class)) goods.put(g.id, g);
            themes = state.list("mallThemes", Theme.class);
        }

        public Goods byNumber(String number) {
            for (Goods g : goods.values()) if (g.number.equals(number)) return g;
            return null;
        }

        public Order order(String number) {
            if (number == null) return null;
            for (Order o : orders) if (o.number.equals(number.trim())) return o;
            return null;
        }

        public Theme theme(String id) {
            for (Theme t : themes) if (String.valueOf(t.id()).equals(id)) return t;
            return null;
        }
    }

    public static MallState mall(State state) {
        return state.area(MallState.class, () -> new MallState(state));
    }

    public static void register(CampusServer server) {
        server.on(CampusServer.SERVICE, API + "getGoodsSort.php", MallEndpoints::categories);
        server.on(CampusServer.SERVICE, API + "getGoodsInfo.php", MallEndpoints::categoryGoods);
        server.on(CampusServer.SERVICE, API + "getThemeGoodsInfo.php", MallEndpoints::themeGoods);
        server.on(CampusServer.SERVICE, API + "filterGoods.php", MallEndpoints::search);
        server.on(CampusServer.SERVICE, API + "submitOrder.php", MallEndpoints::submit);
        server.on(CampusServer.SERVICE, API + "viewOrderList.php", MallEndpoints::orderList);
        server.on(CampusServer.SERVICE, API + "viewOrderInfo.php", MallEndpoints::orderInfo);
        server.on(CampusServer.SERVICE, API + "cancelOrder.php", MallEndpoints::cancel);
        server.on(CampusServer.SERVICE, API + "evaluateOrder.php", MallEndpoints::evaluate);
        server.onPrefix(CampusServer.SERVICE, PICTURES, MallEndpoints::picture);
        server.onPrefix(CampusServer.SERVICE, PAGES, MallEndpoints::page);
    }

    // ---- goods

    /** getGoodsSort {userID}: "1" with arr = [{id, name}] of the categories. */
    static Reply categories(Request req) {
        List<JsonObject> arr = new ArrayList<>();
        for (Category c : mall(req.state()).categories)
            arr.add(Reply.obj("id", String.valueOf(c.id()), "name", c.name()));
        return Reply.ok("arr", arr);
    }

    /**
     * getGoodsInfo {ID: category id, from, cnt}: "1" with arr = the page of the category's goods (GoodsInfo) and,
     * when the category has themes, _arr = [{themeID, themeName, url}]; "2" for an unknown category.
     */
    static Reply categoryGoods(Request req) {
        MallState mall = mall(req.state());
        int category = req.intOr("ID", -1);
        if (mall.categories.stream().noneMatch(c -> c.id() == category)) return Reply.status("2");
        List<Goods> all = new ArrayList<>();
        for (Goods g : mall.goods.values()) if (g.category == category) all.add(g);
        List<JsonObject> themes = new ArrayList<>();
        for (Theme t : mall.themes)
            if (t.category() == category)
                themes.add(Reply.obj("themeID", String.valueOf(t.id()), "themeName", t.name(),
                        "url", "http://" + CampusServer.SERVICE + PICTURES + "theme/" + t.id() + ".png"));
        List<JsonObject> goods = goodsJson(page(all, req));
        return themes.isEmpty() ? Reply.ok("arr", goods) : Reply.ok("arr", goods, "_arr", themes);
    }

    /** getThemeGoodsInfo {themeId, from, cnt}: "1" with arr = the page of the theme's goods; "0" for an unknown theme. */
    static Reply themeGoods(Request req) {
        MallState mall = mall(req.state());
        Theme theme = mall.theme(req.opt("themeId"));
        if (theme == null) return Reply.status("0");
        List<Goods> all = new ArrayList<>();
        for (int id : theme.goods()) if (mall.goods.containsKey(id)) all.add(mall.goods.get(id));
        return Reply.ok("arr", goodsJson(page(all, req)));
    }

    /** filterGoods {keyword}: "1" with arr = the goods whose name, brand or description holds it; "0" when none does. */
    static Reply search(Request req) {
        String keyword = req.opt("keyword");
        String k = keyword == null ? "" : keyword.strip().toLowerCase(Locale.ROOT);
        List<Goods> hits = new ArrayList<>();
        if (!k.isEmpty())
            for (Goods g : mall(req.state()).goods.values())
                if ((g.name + " " + g.brand + " " + g.instruction).toLowerCase(Locale.ROOT).contains(k)) hits.add(g);
        if (hits.isEmpty()) return Reply.status("0");
        return Reply.ok("arr", goodsJson(hits));
    }

    private static <T> List<T> page(List<T> all, Request req) {
        int from = Math.max(0, req.intOr("from", 0));
        int cnt = req.intOr("cnt", 10);
        if (cnt <= 0) cnt = 10;
        if (from >= all.size()) return Collections.emptyList();
        return all.subList(from, Math.min(all.size(), from + cnt));
    }

    static String pictureUrl(Goods g) {
        return "http://" + CampusServer.SERVICE + PICTURES + "goods/" + g.id + ".png";
    }

    /** The goods as the app's GoodsInfo reads them (goods_quality: the stock, the cart's upper limit). */
    public static List<JsonObject> goodsJson(List<Goods> goods) {
        List<JsonObject> out = new ArrayList<>();
        for (Goods g : goods)
            out.add(Reply.obj(
                    "ID", String.valueOf(g.id),
                    "goods_number", g.number,
                    "goods_name", g.name,
                    "goods_sort", String.valueOf(g.category),
                    "add_time", g.addTime,
                    "goods_brand", g.brand,
                    "goods_supplier", g.supplier,
                    "goods_format", g.format,
                    "add_price", g.addPrice,
                    "historical_price", g.historicalPrice,
                    "latest_price", g.price,
                    "goods_photo", pictureUrl(g),
                    "goods_instruction", g.instruction,
                    "goods_quality", String.valueOf(g.stock),
                    "goods_collection", String.valueOf(g.collection),
                    "goods_salenum", String.valueOf(g.sales),
                    "goods_url", "http://" + CampusServer.SERVICE + PAGES + g.id + ".html",
                    "goods_page", pictureUrl(g),
                    "change_time", g.addTime,
                    "goods_unit", g.unit));
        return out;
    }

    // ---- orders

    /**
     * submitOrder {userID, user_name, user_school, user_phone, user_phone_short, dorm_bldg, dorm_room,
     * goods:[{amount, id: barcode}]}: "1" with orderID of the new unpaid order, whose lines and total come from
     * the goods held (stock taken); "2" when the stock cannot meet an amount; "-1" for a bad request (unknown
     * user or goods, no goods, an amount that is not a positive whole number).
     */
    static Reply submit(Request req) {
        State st = req.state();
        MallState mall = mall(st);
        State.User user = st.user(req.opt("userID"));
        JsonElement items = req.json().get("goods");
        if (user == null || items == null || !items.isJsonArray() || items.getAsJsonArray().isEmpty())
            return Reply.status("-1");
        Map<Goods, Integer> amounts = new LinkedHashMap<>();
        for (JsonElement e : items.getAsJsonArray()) {
            if (!e.isJsonObject()) return Reply.status("-1");
            JsonObject item = e.getAsJsonObject();
            Goods g = item.has("id") ? mall.byNumber(item.get("id").getAsString()) : null;
            int amount;
            try {
                amount = Integer.parseInt(item.get("amount").getAsString().trim());
            } catch (RuntimeException bad) {
                return Reply.status("-1");
            }
            if (g == null || amount <= 0) return Reply.status("-1");
            amounts.merge(g, amount, Integer::sum);
        }
        for (Map.Entry<Goods, Integer> e : amounts.entrySet())
            if (e.getValue() > e.getKey().stock) return Reply.status("2");

        Order o = new Order();
        LocalDateTime now = LocalDateTime.now(st.clock);
        o.number = now.format(DAY) + String.format("%04d", st.nextId("mallOrder", 1));
        o.userId = user.id;
        o.time = now.format(TIME);
        o.lines = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<Goods, Integer> e : amounts.entrySet()) {
            Goods g = e.getKey();
            int n = e.getValue();
            g.stock -= n;
            g.sales += n;
            BigDecimal price = new BigDecimal(g.price);
            o.lines.add(new Line(g.id, g.name, price, n, pictureUrl(g)));
            total = total.add(price.multiply(BigDecimal.valueOf(n)));
        }
        o.total = total.setScale(2, RoundingMode.HALF_UP);
        o.name = text(req.opt("user_name"), user.name);
        o.phone = text(req.opt("user_phone"), user.phone);
        o.phoneShort = text(req.opt("user_phone_short"), "");
        State.School school = st.school(req.intOr("user_school", user.schoolId));
        o.school = school == null ? "" : school.name();
        o.dormBldg = text(req.opt("dorm_bldg"), "");
        o.dormRoom = text(req.opt("dorm_room"), "");
        mall.orders.add(o);
        return Reply.ok("orderID", o.number);
    }

    private static String text(String value, String def) {
        return value == null ? def : value;
    }

    /**
     * viewOrderList {userID, from, cnt}: "1" with arr = the page of the user's orders, newest first
     * ({order_no, order_state, order_time, total_money, goods_num, pageUrl}); "0" when the page is empty;
     * "2" for an unknown user.
     */
    static Reply orderList(Request req) {
        State.User user = req.state().user(req.opt("userID"));
        if (user == null) return Reply.status("2");
        List<Order> mine = new ArrayList<>();
        for (Order o : mall(req.state()).orders) if (o.userId == user.id) mine.add(0, o);
        List<Order> page = page(mine, req);
        if (page.isEmpty()) return Reply.status("0");
        List<JsonObject> arr = new ArrayList<>();
        for (Order o : page) {
            StringBuilder pictures = new StringBuilder();
            for (Line l : o.lines) pictures.append(pictures.length() == 0 ? "" : " ").append(l.picture());
            arr.add(Reply.obj(
                    "order_no", o.number,
                    "order_state", String.valueOf(o.state),
                    "order_time", o.time,
                    "total_money", o.total.toPlainString(),
                    "goods_num", String.valueOf(o.amount()),
                    "pageUrl", pictures.toString()));
        }
        return Reply.ok("arr", arr);
    }

    /**
     * viewOrderInfo {orderID}: "1" with orderInfo = {order_state, order_time, goods:[{name, amount, price}],
     * user_name, user_phone, user_school, dorm_bldg, dorm_room}; "0" for an unknown order.
     */
    static Reply orderInfo(Request req) {
        Order o = mall(req.state()).order(req.opt("orderID"));
        if (o == null) return Reply.status("0");
        List<JsonObject> goods = new ArrayList<>();
        for (Line l : o.lines)
            goods.add(Reply.obj("name", l.name(), "amount", String.valueOf(l.amount()), "price", l.price().toPlainString()));
        return Reply.ok("orderInfo", Reply.obj(
                "order_state", String.valueOf(o.state),
                "order_time", o.time,
                "goods", goods,
                "user_name", o.name,
                "user_phone", o.phone,
                "user_school", o.school,
                "dorm_bldg", o.dormBldg,
                "dorm_room", o.dormRoom));
    }

    /** cancelOrder {orderID}: "1" and the unpaid order is cancelled, its stock given back; "2" when it is not unpaid; "0" unknown. */
    static Reply cancel(Request req) {
        MallState mall = mall(req.state());
        Order o = mall.order(req.opt("orderID"));
        if (o == null) return Reply.status("0");
        if (o.state != UNPAID) return Reply.status("2");
        o.state = CANCELLED;
        for (Line l : o.lines) {
            Goods g = mall.goods.get(l.goodsId());
            if (g == null) continue;
            g.stock += l.amount();
            g.sales -= l.amount();
        }
        return Reply.ok();
    }

    /**
     * evaluateOrder {orderID, goods_consistent_degree, delivery_speed, service_attitude, service_evaluation}:
     * "1" and the rating is stored (an order waiting for it becomes completed); "0" for an unknown, cancelled,
     * timed-out or already rated order, or a rating that is not 0 to 5 stars.
     */
    static Reply evaluate(Request req) {
        Order o = mall(req.state()).order(req.opt("orderID"));
        if (o == null || o.state < 0 || o.rating != null) return Reply.status("0");
        int degree = req.intOr("goods_consistent_degree", -1), speed = req.intOr("delivery_speed", -1),
                attitude = req.intOr("service_attitude", -1);
        for (int stars : new int[] {degree, speed, attitude})
            if (stars < 0 || stars > 5) return Reply.status("0");
        o.rating = new Rating(degree, speed, attitude, text(req.str("service_evaluation"), ""));
        if (o.state == TO_RATE) o.state = COMPLETED;
        return Reply.ok();
    }

    // ---- pictures and pages

    /** GET /mall/pic/goods/<id>.png or /mall/pic/theme/<id>.png: a placeholder PNG of a known goods item or theme. */
    static Reply picture(Request req) {
        MallState mall = mall(req.state());
        String rest = req.path().substring(PICTURES.length());
        if (!rest.endsWith(".png")) return Reply.notFound();
        String id = rest.substring(rest.indexOf('/') + 1, rest.length() - 4);
        boolean known = rest.startsWith("goods/") ? mall.goods.keySet().stream().anyMatch(k -> String.valueOf(k).equals(id))
                : rest.startsWith("theme/") && mall.theme(id) != null;
        if (!known) return Reply.notFound();
        return rest.startsWith("theme/") ? placeholderPng(rest, 320, 180) : placeholderPng(rest, 160, 160);
    }

    /** GET /mall/goods/<id>.html: the details page of a goods item (its name, format and description). */
    static Reply page(Request req) {
        String rest = req.path().substring(PAGES.length());
        Goods g = null;
        for (Goods x : mall(req.state()).goods.values()) if ((x.id + ".html").equals(rest)) g = x;
        if (g == null) return Reply.notFound();
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(g.name)
                + "</title></head><body><h1>" + esc(g.name) + "</h1><p>" + esc(g.format) + "</p><p>"
                + esc(g.instruction) + "</p></body></html>");
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;");
    }

    /** A plain PNG of one colour taken from the name, with a light band: a stand-in picture. */
    static Reply placeholderPng(String name, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillRect(0, h * 3 / 4, w, h / 10);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Reply.bytes("image/png", out.toByteArray());
    }
}
