// A small working replacement of the campus server for this app's tests and start: account endpoints
// (log in with account and password, auto-login, WeChat log in; push binding; register, forgot password,
// log out).
package stubserver;

import com.google.gson.JsonObject;

public final class AccountEndpoints {
    private AccountEndpoints() {}

    public static void register(CampusServer server) {
        server.process("user/loginCheck.php", AccountEndpoints::loginCheck);
        server.process("user/setPushInfo.php", AccountEndpoints::setPushInfo);
        server.process("user/phoneIsReg.php", AccountEndpoints::phoneIsReg);
        server.process("user/registerCheck.php", AccountEndpoints::registerCheck);
        server.process("user/forgetPsw.php", AccountEndpoints::forgetPsw);
        server.process("user/logout.php", AccountEndpoints::logout);
    }

    /** Points a new account starts with (the app's ScoresRecord.VALUE_REGISTER), sent back as tsv. */
    public static final int REGISTER_POINTS = 100;

    /** The account holding this phone number, leaving out removed accounts (their number may register again). */
    static State.User activeByPhone(State st, String phone) {
        if (phone == null) return null;
        for (State.User u : st.users.values()) if (!u.removed && phone.equals(u.phone)) return u;
        return null;
    }

    /**
     * ServerApi.checkPhoneRegistered: {upn}. Reply (PhoneRegHandler): "1" the number is free, "2" an account
     * holds it, "3" no number.
     */
    static Reply phoneIsReg(Request req) {
        String upn = req.opt("upn");
        if (upn == null) return Reply.status("3");
        return activeByPhone(req.state(), upn.trim()) != null ? Reply.status("2") : Reply.ok();
    }

    /**
     * ServerApi.registerUser: {un name, us school id, usn student number, upn phone, up password} and unid
     * (WeChat union id) unless the user has none. Makes the account, bound to the union id if given; a
     * removed account with the same phone or union id gives them up to it. Reply (RegisterCallback):
     * "1" with id (the new account) and tsv (its starting points), "2" the phone is taken, "3" a field is
     * missing, the school is unknown or the union id belongs to another account.
     */
    static Reply registerCheck(Request req) {
        State st = req.state();
        String name = req.opt("un"), stuNum = req.opt("usn"), phone = req.opt("upn"), password = req.str("up");
        int schoolId = req.intOr("us", -1);
        if (name == null || stuNum == null || phone == null || password == null || password.isEmpty()
                || st.school(schoolId) == null) return Reply.status("3");
        phone = phone.trim();
        if (activeByPhone(st, phone) != null) return Reply.status("2");
        String unid = req.json().has("unid") ? req.opt("unid") : "0";
        if (unid == null) return Reply.status("3");
        State.User bound = st.userByUnionid(unid);
        if (bound != null && !bound.removed) return Reply.status("3");
        for (State.User old : st.users.values())
            if (old.removed) {
                if (phone.equals(old.phone)) old.phone = "";
                if (unid.equals(old.unionid)) old.unionid = "0";
            }
        State.User u = new State.User();
        u.id = st.newUserId();
        u.name = name;
        u.schoolId = schoolId;
        u.stuNum = stuNum;
        u.phone = phone;
        u.password = password;
        u.unionid = unid;
        st.users.put(u.id, u);
        UserEndpoints.addPoints(st, u, UserEndpoints.WAY_REGISTER, REGISTER_POINTS);
        return Reply.ok("id", String.valueOf(u.id), "tsv", String.valueOf(REGISTER_POINTS));
    }

    /**
     * ServerApi.resetPassword: {upn phone, new password}, after the app has checked an SMS code for the phone.
     * Reply (ForgetPswHandler): "1" the account's password is now the new one, "3" a field is missing or no
     * account holds the phone.
     */
    static Reply forgetPsw(Request req) {
        String upn = req.opt("upn"), password = req.str("new");
        if (upn == null || password == null || password.isEmpty()) return Reply.status("3");
        State.User u = activeByPhone(req.state(), upn.trim());
        if (u == null) return Reply.status("3");
        u.password = password;
        return Reply.ok();
    }

    /**
     * ServerApi.logoutUser: {yid user id}. Ends the device's session: the token of the last manual login is
     * forgotten, so auto-login fails until the next manual login. Reply (LogoutResponseHandler): "1" logged
     * out, "2" unknown user.
     */
    static Reply logout(Request req) {
        State.User u = req.state().user(req.opt("yid"));
        if (u == null) return Reply.status("2");
        u.token = null;
        return Reply.ok();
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
