// A small working replacement of the campus server for this app's tests and start: parcel pickup orders
// (express/takeExpress, expressHistory, setExpressStatus, getManagerInfo). An order is placed by a student
// (untreated, -1), followed (0), taken (1) and sent (2) by a courier of its school, then rated (3) by its
// owner; the owner may cancel it while untreated (-4) or complain (-5) once a courier has it; a courier may
// mark it not found (-3) and put it back to untreated. Points: placing an order costs TAKE_POINTS (way 1002),
// a cancel (1012) or a not-found (1011) gives them back, a revert to untreated takes them again (1002).
// The owner gets an order message (MessageEndpoints.pushOrder) on every courier action.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class ExpressEndpoints {
    private ExpressEndpoints() {}

    public static final int NOT_FOUND = -3, CANCELLED = -4, COMPLAINED = -5;
    public static final int UNTREATED = -1, FOLLOWED = 0, TAKEN = 1, SENT = 2, RATED = 3;
    /** Points an order costs (the app's ScoresRecord.VALUE_TAKE is -15). */
    public static final int TAKE_POINTS = 15;
    public static final int WAY_TAKE = 1002, WAY_TAKE_FAIL = 1011, WAY_TAKE_CANCEL = 1012;
    /** The moves a courier may make: from status -> to statuses (SlidingLeftItemAdapter's buttons per tab). */
    static final Map<Integer, Set<Integer>> COURIER_MOVES = Map.of(
            UNTREATED, Set.of(FOLLOWED, TAKEN, NOT_FOUND),
            FOLLOWED, Set.of(TAKEN, NOT_FOUND),
            TAKEN, Set.of(SENT),
            NOT_FOUND, Set.of(UNTREATED));
    /** The statuses as the app names them (strings.xml express_order_state_*), titles of the order messages. */
    static final Map<Integer, String> STATUS_TEXT = Map.of(
            UNTREATED, "订单已提交，等待处理", FOLLOWED, "代拿员已接单", TAKEN, "代拿员已取件",
            SENT, "已送达，待确认", NOT_FOUND, "代拿员找不到快递");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One pickup order; times are "yyyy-MM-dd HH:mm:ss" or "" while unset. */
    public static final class Order {
        public String id;
        public int userId, schoolId, companyId;
        public String name = "", dorm = "", room = "", longPhone = "", shortPhone = "", expressNum = "", remark = "";
        public String expectTime = "", orderTime = "", operTime = "", takeTime = "", sendTime = "", confirmTime = "",
                promiseTime = "";
        public int status = UNTREATED;
        public int courierId;   // 0 = none
        public int heavy;       // 1 = taken as a heavy parcel
        public int star;
        public String comment = "";
        public String complaint = "", complaintSchool = "", complaintPhone = "";
    }

    /** The express point of a school (getManagerInfo): its long and short phone. */
    public record ExpressPoint(int schoolId, String longPhone, String shortPhone) {}

    public static final class ExpressState {
        public final Map<String, Order> orders = new ConcurrentHashMap<>();
        public final List<ExpressPoint> points = new ArrayList<>();

        public Order order(String id) {
            return id == null ? null : orders.get(id.trim());
        }
    }

    public static ExpressState express(State st) {
        return st.area(ExpressState.class, () -> {
            ExpressState es = new ExpressState();
            es.points.addAll(st.list("expressPoints", ExpressPoint.class));
            return es;
        });
    }

    public static void register(CampusServer server) {
        server.process("express/takeExpress.php", ExpressEndpoints::takeExpress);
        server.process("express/expressHistory.php", ExpressEndpoints::history);
        server.process("express/setExpressStatus.php", ExpressEndpoints::setStatus);
        server.process("express/getManagerInfo.php", ExpressEndpoints::managerInfo);
    }

    /**
     * Places an order for a user of the school (status untreated, the order time now) and charges its points.
     * Null when the user's points do not cover it.
     */
    public static Order place(State st, State.User u, String dorm, String room, String longPhone, String shortPhone,
            int companyId, String expressNum, String remark, String expectTime) {
        if (u.points < TAKE_POINTS) return null;
        ExpressState es = express(st);
        Order o = new Order();
        o.id = String.valueOf(st.nextId("expressOrder", 1001));
        o.userId = u.id;
        o.schoolId = u.schoolId;
        o.name = u.name;
        o.dorm = dorm;
        o.room = room;
        o.longPhone = longPhone;
        o.shortPhone = shortPhone == null ? "" : shortPhone;
        o.companyId = companyId;
        o.expressNum = expressNum;
        o.remark = remark == null ? "" : remark;
        o.expectTime = expectTime == null ? "" : expectTime;
        o.orderTime = now(st);
        es.orders.put(o.id, o);
        UserEndpoints.addPoints(st, u, WAY_TAKE, -TAKE_POINTS);
        return o;
    }

    /**
     * ServerApi.submitExpressTake: {id user, un name, us school, dm dormitory building, dn room, upn long phone,
     * ups short phone, ec company id, en express number, ot remark, uet expected time}. Reply
     * (ExpressTakeCallback): "1" with oid (the order id) and tsv (the user's points after the charge); "2"
     * unknown user; "3" a school other than the user's, a company or building not of it, an empty room or
     * express number, a long phone not of 11 digits; "4" not enough points.
     */
    static Reply takeExpress(Request req) {
        State st = req.state();
        State.User u = st.user(req.opt("id"));
        if (u == null || u.removed) return Reply.status("2");
        int school = req.intOr("us", -1), company = req.intOr("ec", -1);
        String dorm = req.opt("dm"), room = req.opt("dn"), phone = req.opt("upn"), number = req.opt("en");
        boolean knownCompany = st.companiesOf(school).stream().anyMatch(c -> c.id() == company);
        boolean knownDorm = st.dormitoriesOf(school).stream().anyMatch(d -> d.name().equals(dorm));
        if (school != u.schoolId || !knownCompany || !knownDorm || room == null || number == null
                || phone == null || !phone.matches("\\d{11}"))
            return Reply.status("3");
        Order o = place(st, u, dorm, room, phone, req.opt("ups"), company, number, req.opt("ot"), req.opt("uet"));
        if (o == null) return Reply.status("4");
        if (req.opt("un") != null) o.name = req.opt("un");
        return Reply.ok("oid", o.id, "tsv", String.valueOf(u.points));
    }

    /**
     * ServerApi.getExpressTakeHistory: {get, id, from, cnt, ost, cpn, rm}. get "lastModified": the orders of user
     * id; "schOrder": of school id; "ownOrder": those courier id holds. ost (status), cpn (company name) and rm
     * (dormitory building) filter as SQL LIKE patterns ("%" matches all). The latest placed first (an order keeps
     * its place when it changes: the app's pull down replaces the first page in place), cnt from the offset from. Reply (ExpressTakeResponseHandler): "1" with ex = [ExpressTake] (ex "" when the page is
     * empty: no more); "2" for a bad request.
     */
    static Reply history(Request req) {
        State st = req.state();
        int id = req.intOr("id", Integer.MIN_VALUE), from = req.intOr("from", -1), cnt = req.intOr("cnt", -1);
        String get = req.opt("get");
        if (id == Integer.MIN_VALUE || from < 0 || cnt <= 0 || get == null
                || !List.of("lastModified", "schOrder", "ownOrder").contains(get))
            return Reply.status("2");
        Pattern status = like(req.str("ost")), company = like(req.str("cpn")), dorm = like(req.str("rm"));
        List<Order> found = new ArrayList<>();
        for (Order o : express(st).orders.values()) {
            int owner = switch (get) {
                case "lastModified" -> o.userId;
                case "schOrder" -> o.schoolId;
                default -> o.courierId;
            };
            State.Company c = st.company(o.companyId);
            if (owner == id && status.matcher(String.valueOf(o.status)).matches()
                    && company.matcher(c == null ? "" : c.name()).matches() && dorm.matcher(o.dorm).matches())
                found.add(o);
        }
        found.sort(Comparator.comparingInt((Order o) -> Integer.parseInt(o.id)).reversed());
        if (from >= found.size()) return Reply.ok("ex", "");
        JsonArray ex = new JsonArray();
        for (Order o : found.subList(from, Math.min(found.size(), from + cnt))) ex.add(orderJson(st, o));
        return Reply.ok("ex", ex);
    }

    /** A SQL LIKE pattern ("%" any text, "_" one character) as a regular expression; null or empty = "%". */
    static Pattern like(String pattern) {
        if (pattern == null || pattern.isEmpty()) pattern = "%";
        StringBuilder re = new StringBuilder();
        for (char ch : pattern.toCharArray())
            re.append(ch == '%' ? ".*" : ch == '_' ? "." : Pattern.quote(String.valueOf(ch)));
        return Pattern.compile(re.toString(), Pattern.DOTALL);
    }

    /** The order as the app's ExpressTake reads it (Express id/userId and the order_* keys). */
    public static JsonObject orderJson(State st, Order o) {
        return Reply.obj(
                "id", o.id,
                "userId", o.userId,
                "order_school", o.schoolId,
                "order_room_first", o.dorm,
                "order_room", o.room,
                "order_long_phone", o.longPhone,
                "order_short_phone", o.shortPhone,
                "order_express_company", o.companyId,
                "order_express_num", o.expressNum,
                "order_comment", o.comment,
                "order_status", o.status,
                "order_star", o.star,
                "order_name", o.name,
                "order_is_heavy", o.heavy,
                "order_time", o.orderTime,
                "order_oper_time", o.operTime,
                "order_deliver_taketime", o.takeTime,
                "order_deliver_sendtime", o.sendTime,
                "order_user_confirmtime", o.confirmTime,
                "order_user_expecttime", o.expectTime,
                "order_deliver_promisetime", o.promiseTime,
                "order_deliver_id", o.courierId,
                // the row colours: "new" for an order placed today, "large" for a heavy parcel
                "order_need", o.orderTime.startsWith(st.today().toString()) ? 1 : 0,
                "order_type", o.heavy,
                "order_info", o.remark);
    }

    /**
     * ServerApi.updateExpressStatus: {id order, yid its owner, ost new status, con, cpl {con, sch, phn}}.
     * The owner: -4 cancel (from untreated), -5 complain with cpl.con (from followed, taken or sent), 3 rate
     * with con "comment|stars" (from sent or complained). A courier of the order's school, con "courier id" or
     * "courier id|x": 0 follow (x = the promised time), 1 take (x "1" a heavy parcel), 2 sent, -3 not found,
     * -1 back to untreated, as COURIER_MOVES allows. Reply (ExpressStatusHandler): "1" done; "-3" the courier
     * already made this move; "-5" the status does not allow it, or another courier holds the order; "2" an
     * unknown order, an owner other than yid, no courier, an empty complaint or rating.
     */
    static Reply setStatus(Request req) {
        State st = req.state();
        Order o = express(st).order(req.opt("id"));
        int to = req.intOr("ost", Integer.MIN_VALUE);
        if (o == null || !String.valueOf(o.userId).equals(req.opt("yid"))) return Reply.status("2");
        String con = req.str("con") == null ? "" : req.str("con");
        State.User owner = st.user(o.userId);
        switch (to) {
            case CANCELLED -> {
                if (o.status != UNTREATED) return Reply.status("-5");
                o.confirmTime = now(st);
                if (owner != null) UserEndpoints.addPoints(st, owner, WAY_TAKE_CANCEL, TAKE_POINTS);
            }
            case COMPLAINED -> {
                if (o.status != FOLLOWED && o.status != TAKEN && o.status != SENT) return Reply.status("-5");
                JsonElement cpl = req.json().get("cpl");
                JsonObject c = cpl != null && cpl.isJsonObject() ? cpl.getAsJsonObject() : new JsonObject();
                String text = text(c, "con");
                if (text.isBlank()) return Reply.status("2");
                o.complaint = text;
                o.complaintSchool = text(c, "sch");
                o.complaintPhone = text(c, "phn");
            }
            case RATED -> {
                if (o.status != SENT && o.status != COMPLAINED) return Reply.status("-5");
                int bar = con.lastIndexOf('|');
                int star;
                try {
                    star = Integer.parseInt(con.substring(bar + 1).trim());
                } catch (NumberFormatException e) {
                    return Reply.status("2");
                }
                if (bar < 0 || star < 0 || star > 5) return Reply.status("2");
                o.comment = con.substring(0, bar);
                o.star = star;
                o.confirmTime = now(st);
            }
            default -> {
                Reply refused = courierMove(st, o, to, con);
                if (refused != null) return refused;
            }
        }
        o.status = to;
        return Reply.ok();
    }

    /** A courier's move on the order (see setStatus); null when made, else the refusal. */
    private static Reply courierMove(State st, Order o, int to, String con) {
        int bar = con.indexOf('|');
        State.User courier = st.user(bar < 0 ? con : con.substring(0, bar));
        String arg = bar < 0 ? "" : con.substring(bar + 1);
        if (!Set.of(FOLLOWED, TAKEN, SENT, NOT_FOUND, UNTREATED).contains(to) || courier == null
                || !"1".equals(courier.status) || courier.schoolId != o.schoolId)
            return Reply.status("2");
        if (o.courierId != 0 && o.courierId != courier.id) return Reply.status("-5");
        if (o.status == to) return Reply.status("-3");
        if (!COURIER_MOVES.getOrDefault(o.status, Set.of()).contains(to)) return Reply.status("-5");
        State.User owner = st.user(o.userId);
        String time = now(st);
        switch (to) {
            case FOLLOWED -> {
                if (arg.isBlank()) return Reply.status("2");
                o.courierId = courier.id;
                o.operTime = time;
                o.promiseTime = arg;
            }
            case TAKEN -> {
                o.courierId = courier.id;
                o.takeTime = time;
                o.heavy = "1".equals(arg) ? 1 : 0;
            }
            case SENT -> o.sendTime = time;
            case NOT_FOUND -> {
                o.courierId = courier.id;
                o.takeTime = time;
                if (owner != null) UserEndpoints.addPoints(st, owner, WAY_TAKE_FAIL, TAKE_POINTS);
            }
            case UNTREATED -> {
                o.courierId = 0;
                o.operTime = o.takeTime = o.promiseTime = "";
                o.heavy = 0;
                if (owner != null) UserEndpoints.addPoints(st, owner, WAY_TAKE, -TAKE_POINTS);
            }
            default -> {
                return Reply.status("2");
            }
        }
        State.Company c = st.company(o.companyId);
        String title = STATUS_TEXT.get(to);
        MessageEndpoints.pushOrder(st, owner, Integer.parseInt(o.id), to, o.companyId, title,
                (c == null ? "" : c.name() + " ") + o.expressNum + "：" + title);
        return null;
    }

    /**
     * ServerApi.getManagerInfo: {sch school id}. Reply (PriceRangeCallback): "1" with lph and sph, the long and
     * short phone of the school's express point; "3" for a school without one.
     */
    static Reply managerInfo(Request req) {
        int school = req.intOr("sch", -1);
        for (ExpressPoint p : express(req.state()).points)
            if (p.schoolId() == school) return Reply.ok("lph", p.longPhone(), "sph", p.shortPhone());
        return Reply.status("3");
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String now(State st) {
        return LocalDateTime.now(st.clock).format(TIME);
    }
}
