// A small working replacement of the campus server for this app's tests and start: account endpoints
// (log in with account and password, auto-login, WeChat log in; push binding).
package stubserver;

import com.google.gson.JsonObject;

public final class AccountEndpoints {
    private AccountEndpoints() {}

    public static void register(CampusServer server) {
        server.process("user/loginCheck.php", AccountEndpoints::loginCheck);
        server.process("user/setPushInfo.php", AccountEndpoints::setPushInfo);
    }

    /**
     * ServerApi.loginUser: {un, up, pid, token, flag, dtype}; flag "1" checks the password and records the
     * device token, flag "2" (auto-login) accepts the token recorded by the last manual login instead.
     * ServerApi.loginWithWeChat: {pid, unid, token, flag, dtype}, no un: the user bound to the union id.
     * Replies (UserLoginCallback / WxLoginCheckCallback): "1" with user (and sign), "2" unknown account,
     * "3" bad request, "4" wrong password or device (WeChat form: unknown union id), "8" removed account.
     */
    static Reply loginCheck(Request req) {
        State st = req.state();
        if (!req.json().has("un") && req.json().has("unid")) return weChatLogin(req, st);
        String un = req.opt("un");
        String flag = req.opt("flag");
        if (un == null || !("1".equals(flag) || "2".equals(flag))) return Reply.status("3");
        State.User u = st.userByAccount(un);
        if (u == null) return Reply.status("2");
        if (u.removed) return Reply.status("8");
        String token = req.opt("token");
        if ("1".equals(flag)) {
            String up = req.str("up");
            if (up == null || !up.equals(u.password)) return Reply.status("4");
            u.token = token;
        } else if (token == null || !token.equals(u.token)) {
            return Reply.status("4");
        }
        String pid = req.opt("pid");
        if (pid != null) u.pushId = pid;
        return Reply.ok("user", st.userJson(u), "sign", st.signJson(u));
    }

    private static Reply weChatLogin(Request req, State st) {
        String unid = req.opt("unid");
        if (unid == null || unid.equals("0")) return Reply.status("3");
        State.User u = st.userByUnionid(unid);
        if (u == null) return Reply.status("4");
        if (u.removed) {
            State.School s = st.school(u.schoolId);
            JsonObject removed = Reply.obj(
                    "user_name", u.name,
                    "user_school", s == null ? "" : s.name(),
                    "user_sch_number", u.stuNum,
                    "user_phone", u.phone);
            return Reply.status("8", "user", removed);
        }
        if ("1".equals(req.opt("flag"))) u.token = req.opt("token");
        String pid = req.opt("pid");
        if (pid != null) u.pushId = pid;
        return Reply.ok("user", st.userJson(u));
    }

    /**
     * ServerApi.setPushInfo: {user_yimi_id, token, push_id, channel_id, device_type} (null values left out;
     * user "0" before log in). Records the binding of the device and, for a known user, the user's push ids.
     * Reply (PointsUpdateHandler): "1" bound, "3" when push_id or channel_id is missing or the user is unknown.
     */
    static Reply setPushInfo(Request req) {
        State st = req.state();
        String userId = req.opt("user_yimi_id");
        String token = req.opt("token");
        String pushId = req.opt("push_id");
        String channelId = req.opt("channel_id");
        if (pushId == null || channelId == null) return Reply.status("3");
        State.User u = null;
        if (userId != null && !userId.equals("0")) {
            u = st.user(userId);
            if (u == null) return Reply.status("3");
        }
        st.pushBindings.put(token != null ? token : pushId,
                new State.PushBinding(userId == null ? "0" : userId, token, pushId, channelId, req.opt("device_type")));
        if (u != null) {
            u.pushId = pushId;
            u.channelId = channelId;
        }
        return Reply.ok();
    }
}
