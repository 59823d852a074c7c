// A small working replacement of the campus server for this app's tests and start: applications to become a
// courier (deliver/initDeliverInfo, a multipart upload of four photos and the student id number, and
// deliver/checkDeliverStatus). An application waits ("0") until an administrator approves it (approve: the
// user becomes a courier, status "1") or denies it (deny: "-2", the user may apply again).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DeliverEndpoints {
    private DeliverEndpoints() {}

    public static final String PENDING = "0", APPROVED = "1", DENIED = "-2", NONE = "-1";
    /** Where the uploaded photos are served: <user id>_<1..4>.jpg. */
    public static final String PHOTO_URL = "http://app.example/apps/upload/deliver/";

    /** One application: the student id number, the URLs of its four photos, its state. */
    public static final class Application {
        public int userId;
        public String idNumber;
        public final List<String> photos = new ArrayList<>();
        public String time;
        public String state = PENDING;
    }

    public static final class DeliverState {
        /** The latest application of each user. */
        public final Map<Integer, Application> applications = new ConcurrentHashMap<>();
    }

    public static DeliverState deliver(State st) {
        return st.area(DeliverState.class, DeliverState::new);
    }

    public static void register(CampusServer server) {
        server.process("deliver/checkDeliverStatus.php", DeliverEndpoints::checkStatus);
        server.process("deliver/initDeliverInfo.php", DeliverEndpoints::apply);
    }

    /**
     * ServerApi.checkDeliverStatus: {id user}. Reply (DeliverStatusHandler, SenderApplyCallback): "1" with ds:
     * "1" a courier, "0" an application waiting, "-2" the last one denied, "-1" none; "2" (ds "-1") for an
     * unknown user.
     */
    static Reply checkStatus(Request req) {
        State.User u = req.state().user(req.opt("id"));
        if (u == null) return Reply.status("2", "ds", NONE);
        if ("1".equals(u.status)) return Reply.ok("ds", APPROVED);
        Application a = deliver(req.state()).applications.get(u.id);
        return Reply.ok("ds", a == null ? NONE : a.state);
    }

    /**
     * ServerApi.sendDeliverApplication: multipart img[0]..img[3] (own photo, id card front and back, student
     * card) and msg = the encrypted {id, din student id number}. Keeps the photos (served at PHOTO_URL) and the
     * application, waiting. Reply (DeliverApplyHandler), encrypted: "1" kept; "-5" msg unreadable; "-2" unknown
     * user; "-6" no id number or a photo missing or empty; "-4" already a courier or an application waiting.
     */
    static Reply apply(Request req) {
        State st = req.state();
        Request.Part msg = req.part("msg");
        JsonObject m = msg == null ? null : req.decrypt(msg.text());
        if (m == null) return Reply.status("-5");
        State.User u = st.user(m.has("id") ? m.get("id").getAsString() : null);
        if (u == null) return Reply.status("-2");
        String din = m.has("din") ? m.get("din").getAsString().trim() : "";
        List<byte[]> photos = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Request.Part p = req.part("img[" + i + "]");
            if (p == null || p.bytes().length == 0) return Reply.status("-6");
            photos.add(p.bytes());
        }
        if (din.isEmpty()) return Reply.status("-6");
        Application old = deliver(st).applications.get(u.id);
        if ("1".equals(u.status) || old != null && PENDING.equals(old.state)) return Reply.status("-4");
        Application a = new Application();
        a.userId = u.id;
        a.idNumber = din;
        a.time = ExpressEndpoints.now(st);
        for (int i = 0; i < photos.size(); i++) {
            String url = PHOTO_URL + u.id + "_" + (i + 1) + ".jpg";
            st.putFile(url, "image/jpeg", photos.get(i));
            a.photos.add(url);
        }
        deliver(st).applications.put(u.id, a);
        return Reply.ok();
    }

    /** An administrator approves the user's waiting application: the user becomes a courier. False if none waits. */
    public static boolean approve(State st, int userId) {
        Application a = deliver(st).applications.get(userId);
        State.User u = st.user(userId);
        if (a == null || u == null || !PENDING.equals(a.state)) return false;
        a.state = APPROVED;
        u.status = "1";
        return true;
    }

    /** An administrator denies the user's waiting application. False if none waits. */
    public static boolean deny(State st, int userId) {
        Application a = deliver(st).applications.get(userId);
        if (a == null || !PENDING.equals(a.state)) return false;
        a.state = DENIED;
        return true;
    }
}
