// A small working replacement of the campus server for this app's tests and start: the user centre's
// endpoints (points total and history, daily sign-in, profile fields, password, avatar upload) and the
// plain pages the user centre opens (service terms, help, about points, user agreement, download page).
// The order signature for buying points (alipay/get_sign.php) is PayEndpoints'.
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UserEndpoints {
    private UserEndpoints() {}

    /** Way codes of the points history (the app's ScoresRecord.WAY_*). */
    public static final int WAY_SIGN = 1001, WAY_TAKE = 1002, WAY_REGISTER = 1003, WAY_SHARE = 1004, WAY_PURCHASE = 1005;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One line of a user's points history: when, how (way code) and how many points (negative when spent). */
    public record ScoreRecord(int id, int userId, String time, int way, int value) {}

    /** The user centre's state: every user's points history, in the order the points moved (seed "scoreRecords"). */
    public static final class UserCentreState {
        public final List<ScoreRecord> records = new CopyOnWriteArrayList<>();

        public List<ScoreRecord> of(int userId) {
            List<ScoreRecord> out = new ArrayList<>();
            for (ScoreRecord r : records) if (r.userId() == userId) out.add(r);
            return out;
        }
    }

    public static UserCentreState centre(State st) {
        return st.area(UserCentreState.class, () -> {
            UserCentreState c = new UserCentreState();
            c.records.addAll(st.list("scoreRecords", ScoreRecord.class));
            return c;
        });
    }

    /**
     * Moves a user's points and writes the line of history, dated by the server's clock. Other areas that
     * give or take points (express take, share...) call this too, so the total and the history agree.
     */
    public static ScoreRecord addPoints(State st, State.User u, int way, int value) {
        UserCentreState c = centre(st);
        int max = 0;
        for (ScoreRecord r : c.records) max = Math.max(max, r.id());
        ScoreRecord r = new ScoreRecord(st.nextId("scoreRecord", max + 1), u.id,
                LocalDateTime.now(st.clock).format(TIME), way, value);
        c.records.add(r);
        u.points += value;
        return r;
    }

    public static void register(CampusServer server) {
        server.process("score/totalScore.php", UserEndpoints::totalScore);
        server.process("score/detailScore.php", UserEndpoints::detailScore);
        server.process("sign/dailySign.php", UserEndpoints::dailySign);
        server.process("user/changeExtraInfo.php", UserEndpoints::changeExtraInfo);
        server.process("user/changePsw.php", UserEndpoints::changePsw);
        server.on(CampusServer.APP, CampusServer.PROCESS + "user/headPicSave.php", UserEndpoints::headPicSave);
        page(server, CampusServer.APP, "/apps/appset/apptext/service.html", "校园服务条款", SERVICE);
        page(server, "campus.obnezo.cn", "/apps/appset/apptext/commonproblem.html", "常见问题", HELP);
        page(server, "campus.obnezo.cn", "/apps/appset/apptext/aboutmili.html", "关于米粒", ABOUT_POINTS);
        page(server, "campus.example", "/apps/appset/apptext/userprotocal.html", "用户协议", PROTOCOL);
        page(server, CampusServer.APP, "/apps/appset/apptext/userprotocal.html", "用户协议", PROTOCOL);
        page(server, CampusServer.APP, "/apps/appset/download/index.html", "下载校园应用", DOWNLOAD);
        page(server, "share.app.example", "/apps/appset/download/index.html", "下载校园应用", DOWNLOAD);
    }

    /** ServerApi.getTotalScore: {id}. Reply (QueryPointsHandler): "1" with tsv = the points as integer text, "3" unknown user. */
    static Reply totalScore(Request req) {
        State.User u = req.state().user(req.opt("id"));
        if (u == null) return Reply.status("3");
        return Reply.ok("tsv", String.valueOf(u.points));
    }

    /**
     * ServerApi.getDetailScore: {id}. Reply (DetailScoreHandler): "1" with dts = the history, oldest first, as
     * [{id, score_time (yyyy-MM-dd HH:mm:ss), score_way, score_value}] ([] when empty), "0" unknown user.
     */
    static Reply detailScore(Request req) {
        State.User u = req.state().user(req.opt("id"));
        if (u == null) return Reply.status("0");
        List<Object> dts = new ArrayList<>();
        for (ScoreRecord r : centre(req.state()).of(u.id))
            dts.add(Reply.obj("id", String.valueOf(r.id()), "score_time", r.time(), "score_way", r.way(), "score_value", r.value()));
        return Reply.ok("dts", Reply.arr(dts));
    }

    /**
     * ServerApi.dailySign: {id, isSign}: "0" asks today's state, "1" signs in. A sign-in continues the streak
     * when the last one was yesterday (else starts it at day 1) and earns State.signPoints(day), written to the
     * history (way 1001). Reply (ScoresSignHandler): "1" with sign (State.signJson, after the sign-in), "5"
     * already signed today, "3" unknown user or isSign.
     */
    static Reply dailySign(Request req) {
        State st = req.state();
        State.User u = st.user(req.opt("id"));
        String isSign = req.opt("isSign");
        if (u == null || !("0".equals(isSign) || "1".equals(isSign))) return Reply.status("3");
        if ("1".equals(isSign)) {
            String today = st.today().toString();
            if (today.equals(u.lastSignDate)) return Reply.status("5");
            u.signStreak = st.signStreak(u) + 1;
            u.lastSignDate = today;
            addPoints(st, u, WAY_SIGN, State.signPoints(u.signStreak));
        }
        return Reply.ok("sign", st.signJson(u));
    }

    /**
     * ServerApi.updateUserExtraInfo: {id, unn nickname, usx sex, ub birthday, ued education, uem e-mail, upn phone,
     * dm dormitory, dn room}, the whole profile as the app holds it ("null" or absent leaves a field as it is).
     * Reply (UserUpdateCallback): "1" saved; "0" unknown user, a sex or education code that is none, or a phone
     * that another account holds (a login name must name one account).
     */
    static Reply changeExtraInfo(Request req) {
        State st = req.state();
        State.User u = st.user(req.opt("id"));
        if (u == null) return Reply.status("0");
        String sex = field(req, "usx", u.sex), education = field(req, "ued", u.education), phone = field(req, "upn", u.phone).trim();
        if (!sex.matches("[012]") || !education.matches("[0-3]")) return Reply.status("0");
        State.User holder = phone.isEmpty() ? null : AccountEndpoints.activeByPhone(st, phone);
        if (holder != null && holder != u) return Reply.status("0");
        u.nickname = field(req, "unn", u.nickname);
        u.sex = sex;
        u.birthday = field(req, "ub", u.birthday);
        u.education = education;
        u.email = field(req, "uem", u.email);
        u.phone = phone;
        u.dormitory = field(req, "dm", u.dormitory);
        u.room = field(req, "dn", u.room);
        return Reply.ok();
    }

    private static String field(Request req, String key, String old) {
        String s = req.str(key);
        return s == null || s.equals("null") ? old : s;
    }

    /**
     * ServerApi.changePassword: {id, old, new}. Reply (ChangePswHandler): "1" the new password is set, "4" the
     * old one is wrong, "3" unknown user or no new password.
     */
    static Reply changePsw(Request req) {
        State.User u = req.state().user(req.opt("id"));
        String old = req.str("old"), password = req.str("new");
        if (u == null || password == null || password.isEmpty()) return Reply.status("3");
        if (!u.password.equals(old)) return Reply.status("4");
        u.password = password;
        return Reply.ok();
    }

    private static final Pattern AVATAR_NAME = Pattern.compile("(\\d+)\\.(\\w{1,5})");

    /**
     * FileUploader.uploadFile to app.example/apps/process/user/headPicSave.php: multipart field img, file name
     * "<user id>.<extension>". The picture is stored and served at a new URL each time (so no cache shows the
     * old one) and becomes the user's headpic. Reply (FileUploader, encrypted): "1" with uhp = its absolute URL,
     * "-1" no picture, a name that is not "<id>.<ext>" or an unknown user.
     */
    static Reply headPicSave(Request req) {
        State st = req.state();
        Request.Part img = req.part("img");
        Matcher m = img == null || img.filename() == null ? null : AVATAR_NAME.matcher(img.filename());
        if (m == null || !m.matches() || img.bytes().length == 0) return Reply.status("-1");
        State.User u = st.user(m.group(1));
        if (u == null) return Reply.status("-1");
        String ext = m.group(2).toLowerCase(Locale.ROOT);
        String url = "http://" + CampusServer.APP + "/apps/upload/head/" + u.id + "-" + st.nextId("avatar", 1) + "." + ext;
        st.putFile(url, Reply.contentTypeOf("x." + ext), img.bytes());
        u.headpic = url;
        return Reply.ok("uhp", url);
    }

    // ---- plain pages

    private static void page(CampusServer server, String host, String path, String title, String body) {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head>\n<body><h1>" + title + "</h1>\n" + body + "\n</body></html>\n";
        server.on(host, path, req -> Reply.html(html));
    }

    static final String SERVICE = """
            <p>欢迎使用校园服务。注册并使用本应用，即表示您同意以下条款。</p>
            <ol>
            <li>请如实填写姓名、学校、学号和手机号，并妥善保管账号与密码。</li>
            <li>快递代拿由本校代拿员完成，下单时按页面所示扣除米粒；代拿失败或取消时退还。</li>
            <li>商城订单以下单时的价格和库存为准，付款成功后由校园超市配送到宿舍。</li>
            <li>请勿利用本服务从事违法活动或发布不实信息，否则我们有权停用账号。</li>
            </ol>""";

    static final String HELP = """
            <h2>怎样代拿快递？</h2><p>在首页点“代拿快递”，选择快递公司、填写取件信息和宿舍地址后提交，可在“我的订单”里查看进度。</p>
            <h2>忘记密码怎么办？</h2><p>在登录页点“忘记密码”，用注册手机号接收验证码后设置新密码。</p>
            <h2>怎样获得米粒？</h2><p>每日签到、注册、分享给好友都可以获得米粒，也可以在“我的米粒”里购买。</p>
            <h2>怎样修改个人资料？</h2><p>在“我的”页面点头像或姓名，选中要修改的一项即可。</p>""";

    static final String ABOUT_POINTS = """
            <p>米粒是校园应用里的积分，10 米粒 = 1 元。</p>
            <h2>怎样获得</h2><ul><li>注册奖励 100 米粒</li><li>每日签到 2 米粒，连续签到每满 7 天额外奖励 10 米粒</li>
            <li>分享给好友</li><li>直接购买</li></ul>
            <h2>有什么用</h2><p>下单代拿快递时抵扣费用，代拿失败或取消时退还。</p>""";

    static final String PROTOCOL = """
            <p>本协议是您与校园服务之间关于使用本应用的约定。</p>
            <ol>
            <li>账号：一个手机号只能注册一个账号，账号仅限本人使用。</li>
            <li>隐私：我们只在提供服务所需的范围内使用您的学校、宿舍和联系方式，不会向无关第三方提供。</li>
            <li>米粒：米粒不能兑换现金，账号注销后米粒作废。</li>
            <li>变更：协议更新时会在应用内公布，继续使用即视为同意。</li>
            </ol>""";

    static final String DOWNLOAD = """
            <p>代拿快递、逛商城、签到领米粒，校园生活一个应用就够了！</p>
            <p>用手机扫描二维码或在应用商店搜索“校园”下载安装。</p>""";
}
