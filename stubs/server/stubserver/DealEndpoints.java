// A small working replacement of the deal service the app reads nearby deals from (api.dianping.com, plain
// GET, JSON replies; SignedApiClient, ShoppingMessageManger, ShoppingMessageActivity). Every request carries
// appkey and sign: the uppercase hex SHA-1 of appkey + each other parameter's name and value in sorted name
// order + the app's secret; the apps and their secrets come from the seed section dealApps, and a request with
// an unknown app or a wrong signature is refused. The deals come from the seed section deals; their pictures
// are plain placeholder PNGs.
//   v1/deal/find_deals   city ("全国" = every city), category, sort (1 default, 2 lowest price, 4 most bought,
//                        7 nearest), latitude/longitude (a distance in metres then comes with each deal), limit
//   v1/deal/get_single_deal  deal_id
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class DealEndpoints {
    private DealEndpoints() {}

    public static final String HOST = "api.dianping.com";
    public static final String IMAGES = "/images/deal/";
    /** The city value that means every city. */
    public static final String ALL_CITIES = "全国";

    public record DealApp(String appkey, String secret) {}
    public record Deal(String id, String title, String description, String city, String category,
                       BigDecimal currentPrice, BigDecimal listPrice, int purchaseCount, double latitude, double longitude) {}

    public static final class DealState {
        public final List<DealApp> apps;
        public final List<Deal> deals;

        DealState(State state) {
            apps = state.list("dealApps", DealApp.class);
            deals = state.list("deals", Deal.class);
        }

        public Deal deal(String id) {
            for (Deal d : deals) if (d.id().equals(id)) return d;
            return null;
        }
    }

    public static DealState deals(State state) {
        return state.area(DealState.class, () -> new DealState(state));
    }

    public static void register(CampusServer server) {
        server.on(HOST, "/v1/deal/find_deals", DealEndpoints::findDeals);
        server.on(HOST, "/v1/deal/get_single_deal", DealEndpoints::singleDeal);
        server.onPrefix(HOST, IMAGES, DealEndpoints::picture);
    }

    /** The sign a request with these parameters (appkey and sign left out) must carry. */
    public static String sign(String appkey, String secret, Map<String, String> params) {
        StringBuilder clear = new StringBuilder(appkey);
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) clear.append(e.getKey()).append(e.getValue());
        clear.append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(clear.toString().getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().withUpperCase().formatHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The request's parameters without appkey and sign, or null when its app or signature is not accepted. */
    private static Map<String, String> verified(Request req) {
        Map<String, String> params = new TreeMap<>(req.query());
        String appkey = params.remove("appkey"), sign = params.remove("sign");
        if (appkey == null || sign == null) return null;
        for (DealApp app : deals(req.state()).apps)
            if (app.appkey().equals(appkey))
                return sign.equalsIgnoreCase(sign(appkey, app.secret(), params)) ? params : null;
        return null;
    }

    private static Reply error(int code, String message) {
        return Reply.plain(Reply.obj("status", "ERROR", "error", Reply.obj("errorCode", code, "errorMessage", message)));
    }

    static Reply findDeals(Request req) {
        Map<String, String> p = verified(req);
        if (p == null) return error(10001, "invalid appkey or signature");
        String city = p.get("city");
        if (city == null || city.isEmpty()) return error(10002, "missing city");
        String category = p.get("category");
        Double lat = number(p.get("latitude")), lng = number(p.get("longitude"));
        boolean located = lat != null && lng != null;
        List<Deal> hits = new ArrayList<>();
        for (Deal d : deals(req.state()).deals)
            if ((ALL_CITIES.equals(city) || d.city().equals(city)) && (category == null || d.category().equals(category)))
                hits.add(d);
        switch (p.getOrDefault("sort", "1")) {
            case "2" -> hits.sort(Comparator.comparing(Deal::currentPrice));
            case "4" -> hits.sort(Comparator.comparingInt(Deal::purchaseCount).reversed());
            case "7" -> {
                if (located) hits.sort(Comparator.comparingDouble(d -> distance(lat, lng, d)));
            }
            default -> { }
        }
        Double limit = number(p.get("limit"));
        if (limit != null && limit >= 1 && limit < hits.size()) hits = hits.subList(0, limit.intValue());
        List<JsonObject> arr = new ArrayList<>();
        for (Deal d : hits) {
            JsonObject o = dealJson(d);
            if (located) o.addProperty("distance", Math.round(distance(lat, lng, d)));
            arr.add(o);
        }
        return Reply.plain(Reply.obj("status", "OK", "count", arr.size(), "deals", arr));
    }

    static Reply singleDeal(Request req) {
        Map<String, String> p = verified(req);
        if (p == null) return error(10001, "invalid appkey or signature");
        Deal d = p.get("deal_id") == null ? null : deals(req.state()).deal(p.get("deal_id"));
        if (d == null) return error(10003, "no such deal");
        return Reply.plain(Reply.obj("status", "OK", "count", 1, "deals", List.of(dealJson(d))));
    }

    static JsonObject dealJson(Deal d) {
        String image = "http://" + HOST + IMAGES + d.id();
        return Reply.obj(
                "deal_id", d.id(),
                "title", d.title(),
                "description", d.description(),
                "city", d.city(),
                "categories", List.of(d.category()),
                "list_price", d.listPrice(),
                "current_price", d.currentPrice(),
                "purchase_count", d.purchaseCount(),
                "image_url", image + ".png",
                "s_image_url", image + "_s.png");
    }

    /** GET of a deal's image_url or s_image_url. */
    static Reply picture(Request req) {
        String rest = req.path().substring(IMAGES.length());
        String id = rest.endsWith("_s.png") ? rest.substring(0, rest.length() - 6)
                : rest.endsWith(".png") ? rest.substring(0, rest.length() - 4) : null;
        if (id == null || deals(req.state()).deal(id) == null) return Reply.notFound();
        return rest.endsWith("_s.png") ? MallEndpoints.placeholderPng(id, 120, 90) : MallEndpoints.placeholderPng(id, 480, 360);
    }

    private static Double number(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat, double lng, Deal d) {
        double r = 6371000, p1 = Math.toRadians(lat), p2 = Math.toRadians(d.latitude());
        double dp = p2 - p1, dl = Math.toRadians(d.longitude() - lng);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
