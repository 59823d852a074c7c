// A small working replacement of the campus server for this app's tests and start: messages and push.
// - im/pushMsg.php (the chat): keeps the message and delivers it to the peer's device through the push
//   stand-in (PushManager.deliverToChannel on the channel the peer's setPushInfo recorded), as the
//   pass-through message PushMessageReceiver.onMessage reads (custom_content msgType "im|1", fromId, msg,
//   un, hdURL, time). pushOrder builds the order message (msgType "order|2") for the order endpoints.
// - the push service's REST API (channel.api.duapp.com/rest/2.0/channel/..., PushRestClient): the plain
//   stand-in of the push service's server side; push_msg reaches the device bound in the push stand-in
//   (PushManager) by push user id, tag or to all, as a pass-through message (message_type 0) or a
//   notification (message_type 1). It answers every well-formed request with HTTP 200 and a JSON body
//   (error_code/error_msg when refused): the app's client retries without end on a transport failure.
package stubserver;

import com.baidu.android.pushservice.PushManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class MessageEndpoints {
    private MessageEndpoints() {}

    /** Host of the push service's REST API. */
    public static final String PUSH_HOST = "channel.api.duapp.com";
    public static final String PUSH_PREFIX = "/rest/2.0/channel/";
    /** The service account the app chats with (MsgIM.SERVICE_CENTER_ID): it has no device. */
    public static final int SERVICE_CENTER_ID = -1984;
    /** custom_content.msgType of a chat and of an order message, "<kind>|<type>" as onMessage splits it. */
    public static final String MSG_TYPE_CHAT = "im|1";
    public static final String MSG_TYPE_ORDER = "order|2";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final AtomicLong REQUEST_IDS = new AtomicLong(1000);

    /** One chat message kept by the server. */
    public record ImMessage(int id, int fromId, int toId, String msg, String time, boolean delivered) {}

    /** Messages of this area, oldest first. */
    public static final class MessageState {
        public final List<ImMessage> messages = new CopyOnWriteArrayList<>();
        /** The push service's REST requests (their form fields), oldest first. */
        public final List<Map<String, String>> pushRequests = new CopyOnWriteArrayList<>();

        /** The messages between two users, oldest first. */
        public List<ImMessage> between(int a, int b) {
            List<ImMessage> out = new ArrayList<>();
            for (ImMessage m : messages)
                if ((m.fromId() == a && m.toId() == b) || (m.fromId() == b && m.toId() == a)) out.add(m);
            return out;
        }
    }

    public static void register(CampusServer server) {
        server.process("im/pushMsg.php", MessageEndpoints::pushMsg);
        server.onPrefix(PUSH_HOST, PUSH_PREFIX, MessageEndpoints::pushRest);
    }

    public static MessageState messages(State st) {
        return st.area(MessageState.class, MessageState::new);
    }

    /**
     * ServerApi.pushMessage: {fromId, toId, msg}. Keeps the message and delivers it to the peer's device if
     * one is bound (the service account has none). Reply (PushMessageHandler, only logged): "1" kept, "2" for
     * an unknown sender or peer or an empty message.
     */
    static Reply pushMsg(Request req) {
        State st = req.state();
        State.User from = st.user(req.opt("fromId"));
        int toId = req.intOr("toId", 0);
        String msg = req.str("msg");
        State.User to = st.user(toId);
        if (from == null || msg == null || msg.isEmpty() || (to == null && toId != SERVICE_CENTER_ID))
            return Reply.status("2");
        String time = now(st);
        boolean delivered = false;
        if (to != null && to.channelId != null) {
            JsonObject custom = Reply.obj(
                    "msgType", MSG_TYPE_CHAT,
                    "fromId", String.valueOf(from.id),
                    "msg", msg,
                    "un", displayName(from),
                    "hdURL", from.headpic,
                    "time", time);
            delivered = deliver(to, displayName(from), msg, custom);
        }
        MessageState ms = messages(st);
        ms.messages.add(new ImMessage(st.nextId("im", 1), from.id, toId, msg, time, delivered));
        return Reply.ok();
    }

    /**
     * An order message (type 2) to a user's device, as PushMessageReceiver reads it: title (the message centre
     * row), description (the order message), custom_content {msgType, oid, time, alert, re (order status),
     * comp (company id), did (notification id)}. False when the user has no device bound.
     */
    public static boolean pushOrder(State st, State.User to, int orderId, int orderStatus, int companyId,
            String title, String description) {
        if (to == null || to.channelId == null) return false;
        JsonObject custom = Reply.obj(
                "msgType", MSG_TYPE_ORDER,
                "oid", orderId,
                "time", now(st),
                "alert", 1,
                "re", orderStatus,
                "comp", companyId,
                "did", String.valueOf(orderId));
        return deliver(to, title, description, custom);
    }

    private static boolean deliver(State.User to, String title, String description, JsonObject custom) {
        JsonObject message = Reply.obj("title", title, "description", description, "custom_content", custom);
        return PushManager.deliverToChannel(to.channelId, message.toString(), custom.toString());
    }

    private static String displayName(State.User u) {
        if (u.name != null && !u.name.isEmpty() && !u.name.equals("0")) return u.name;
        if (u.nickname != null && !u.nickname.isEmpty() && !u.nickname.equals("0")) return u.nickname;
        return String.valueOf(u.id);
    }

    private static String now(State st) {
        return LocalDateTime.now(st.clock).format(TIME);
    }

    // ---- the push service's REST API

    /**
     * POST channel.api.duapp.com/rest/2.0/channel/{channel_id | "channel"}, a form: method, apikey, timestamp,
     * sign and the method's parameters. push_msg: push_type 1 (user_id, and the channel of the path when it is
     * not "channel"), 2 (tag) or 3 (all); message_type 0 (messages = the pass-through message, delivered as it
     * is; its custom_content goes along) or 1 (messages = {title, description, custom_content}: a notification);
     * msg_keys. Reply: {request_id, response_params: {success_amount, msgids}} or {request_id, error_code,
     * error_msg}.
     */
    static Reply pushRest(Request req) {
        Map<String, String> p = req.form();
        messages(req.state()).pushRequests.add(p);
        long requestId = REQUEST_IDS.incrementAndGet();
        String pathChannel = req.path().substring(PUSH_PREFIX.length());
        for (String k : new String[] {"method", "apikey", "timestamp", "sign"})
            if (isEmpty(p.get(k))) return restError(requestId, 1, "missing parameter " + k);
        if (!p.get("sign").matches("[0-9a-f]{32}")) return restError(requestId, 2, "bad sign");
        if (!"push_msg".equals(p.get("method"))) return restError(requestId, 3, "unknown method " + p.get("method"));
        for (String k : new String[] {"push_type", "messages", "msg_keys"})
            if (isEmpty(p.get(k))) return restError(requestId, 1, "missing parameter " + k);

        String channel = PushManager.getChannelId();
        boolean target;
        switch (p.get("push_type")) {
            case "1" -> {
                String userId = p.get("user_id");
                if (isEmpty(userId)) return restError(requestId, 1, "missing parameter user_id");
                target = PushManager.isBound() && userId.equals(PushManager.getUserId())
                        && (pathChannel.isEmpty() || pathChannel.equals("channel") || pathChannel.equals(channel));
            }
            case "2" -> {
                String tag = p.get("tag");
                if (isEmpty(tag)) return restError(requestId, 1, "missing parameter tag");
                target = PushManager.isBound() && PushManager.getTags().contains(tag);
            }
            case "3" -> target = PushManager.isBound();
            default -> {
                return restError(requestId, 1, "bad push_type " + p.get("push_type"));
            }
        }

        String messageType = p.getOrDefault("message_type", "0");
        String messages = p.get("messages");
        JsonObject parsed;
        try {
            // The client writes single-quoted JSON; the lenient parser reads it.
            JsonElement e = JsonParser.parseString(messages);
            parsed = e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            parsed = null;
        }
        JsonElement custom = parsed == null ? null : parsed.get("custom_content");
        String customText = custom == null || custom.isJsonNull() ? null : custom.toString();

        int sent = 0;
        if ("0".equals(messageType)) {
            if (target && PushManager.deliverToChannel(channel, messages, customText)) sent = 1;
        } else if ("1".equals(messageType)) {
            if (parsed == null) return restError(requestId, 4, "messages is not a JSON object");
            String title = text(parsed, "title");
            String description = text(parsed, "description");
            if (description == null) return restError(requestId, 1, "missing description");
            if (target && PushManager.notifyChannel(channel, title, description, customText)) sent = 1;
        } else {
            return restError(requestId, 1, "bad message_type " + messageType);
        }
        if (!target) return restError(requestId, 5, "no device bound for this target");
        List<String> ids = new ArrayList<>();
        if (sent > 0) ids.add(String.valueOf(requestId * 10 + 1));
        return Reply.plain(Reply.obj("request_id", requestId,
                "response_params", Reply.obj("success_amount", sent, "msgids", ids)));
    }

    private static Reply restError(long requestId, int code, String msg) {
        return Reply.plain(Reply.obj("request_id", requestId, "error_code", code, "error_msg", msg));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
