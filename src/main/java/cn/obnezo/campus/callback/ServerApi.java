/*
 * Builds and sends the app's server requests. Each public static method gathers its arguments, or
 * fields of a User, ExpressTake or UserAddress, into JSON text. It passes that text through
 * HttpPoster.encrypt, wraps the caller's callback in a matching response handler, and posts the
 * encrypted body to one endpoint path with HttpPoster.send. Most methods splice values into
 * String.format templates after escaping them with jsonText; setPushInfo and submitOrder build a
 * JSONObject instead, getAlipaySign sends its text unchanged, and sendDeliverApplication posts
 * xUtils RequestParams without encryption. No method returns a result, and the only shared state
 * is the log tag, so calls need no particular order.
 */
package cn.obnezo.campus.callback;

import android.content.Context;

import cn.obnezo.campus.model.ExpressTake;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.model.UserAddress;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.util.LogUtil;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder of static request methods only. One call builds one request body and makes one post, and
 * no method depends on another having run first.
 */
public class ServerApi {
    /**
     * Log tag for most methods here; the mall methods log under the literal tags resInfo or
     * OrderInfo instead.
     */
    static final String TAG = ServerApi.class.getSimpleName();

    /**
     * Escapes a value so it can sit between the double quotes of a hand-written JSON template.
     * JSONObject.quote returns the text wrapped in quotes with special characters escaped, and
     * substring drops that first and last quote. For example the input a"b comes back as a\"b.
     * Because String.valueOf runs first, a null value becomes the four letters null rather than
     * throwing.
     */
    private static String jsonText(Object value) {
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }
    /**
     * 检查手机注册的有效性
     *
     * @param upn   手机号码
     */
    public static void checkPhoneRegistered(String upn,
                                            CompletionCallback callback) {

        // With upn 12345 this gives {"upn":"12345"}; the escaping keeps a stray quote in upn from
        // ending the JSON string early.
        String info = String.format("{\"upn\":\"%s\"}", jsonText(upn));
        // Only the encrypted text is logged and posted here; the plain JSON is not logged in this
        // method.
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "regInfo " + data);

        // The method returns nothing, so the server's reply reaches callback only through this
        // handler.
        PhoneRegHandler handler = new PhoneRegHandler(callback);
        String url = "service.example/apps/process/user/phoneIsReg.php";
        // HttpPoster takes the handler, the endpoint path, an empty string and the encrypted body;
        // every HttpPoster call in this class passes the empty string in the same position.
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        // Nothing follows send, so all handling of the response lives in the handler.
        poster.send();
    }


    /**
     * 用户注册
     *
     * @param user     用户信息
     */
    public static void registerUser(User user, UserCallback callback) {
        String un = user.getName();
        // Concatenating with an empty string turns whatever getSchID returns into text, so a
        // school ID of 7 is sent as "7".
        String us = "" + user.getSchID();
        String usn = user.getStuNum();
        String upn = user.getPhone();
        String up = user.getPwd();
        String unid = user.getUnionid();

        String info;
        // A union ID equal to "0" means the unid key is left out and five fields are sent; any
        // other value adds unid as a sixth field. getUnionid must not return null, because equals
        // is called on its result.
        if (unid.equals("0")) {
            info = String.format("{\"un\":\"%s\",\"us\":\"%s\",\"usn\":\"%s\",\"upn\":\"%s\",\"up\":\"%s\"}",
                    jsonText(un), jsonText(us), jsonText(usn), jsonText(upn), jsonText(up));
        } else {
            // Example: a union ID of abc gives {"un":...,"up":...,"unid":"abc"}, with every value
            // escaped by jsonText.
            info = String.format("{\"un\":\"%s\",\"us\":\"%s\",\"usn\":\"%s\",\"upn\":\"%s\",\"up\":\"%s\",\"unid\":\"%s\"}",
                    jsonText(un), jsonText(us), jsonText(usn), jsonText(upn), jsonText(up), jsonText(unid));
        }
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "regInfo " + data);

        // RegisterCallback adapts the server reply for the caller's UserCallback.
        RegisterCallback handler = new RegisterCallback(callback);
        String url = "service.example/apps/process/user/registerCheck.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    /**
     * 一般用户登录
     *
     * @param user     用户信息
     * @param flag     登录标记
     */
    public static void loginUser(User user, String flag,
                                 SignInCallback callback) {
        // The login name comes from getAccount, whereas registerUser sends getName under the same
        // un key.
        String un = user.getAccount();
        String up = user.getPwd();
        String pid = user.getBaiduPushID();
        // The token is the device ID kept in SettingsPrefs, not a value carried by the User.
        String token = SettingsPrefs.getDeviceId();
        // dtype is the fixed text 1, the same value loginWithWeChat sends and setPushInfo sends as
        // device_type.
        String dtype = "1";

        // All six values are escaped, so a password containing a quote or backslash still yields
        // valid JSON.
        String info = String.format(
                "{\"un\":\"%s\",\"up\":\"%s\",\"pid\":\"%s\",\"token\":\"%s\",\"flag\":\"%s\",\"dtype\":\"%s\"}",
                jsonText(un), jsonText(up), jsonText(pid), jsonText(token), jsonText(flag), jsonText(dtype));
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "regInfo " + data);

        UserLoginCallback handler = new UserLoginCallback(callback);
        String url = "service.example/apps/process/user/loginCheck.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    /**
     * 微信用户登录
     *
     * @param user   用户信息
     * @param flag   登录标记
     * @param context Activity Context
     * @param callback  微信登录回调
     */
    public static void loginWithWeChat(User user, String flag,
                                       Context context, UserActionCallback callback) {
        // A null callback throws ClassCastException before any request is built or sent.
        if (callback == null)
            throw new ClassCastException("wxLoginCheck callback must implement");

        String pid = user.getBaiduPushID();
        String unid = user.getUnionid();
        String token = SettingsPrefs.getDeviceId();
        String dtype = "1";

        String info = String.format(
                "{\"pid\":\"%s\",\"unid\":\"%s\",\"token\":\"%s\",\"flag\":\"%s\",\"dtype\":\"%s\"}",
                jsonText(pid), jsonText(unid), jsonText(token), jsonText(flag), jsonText(dtype));
        // The plain JSON is logged first and the encrypted form after it.
        LogUtil.logDebug(TAG, "regInfo " + info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "regInfo " + data);

        WxLoginCheckCallback handler = new WxLoginCheckCallback(callback);
        // This is the same loginCheck path that loginUser posts to; this body carries unid and no
        // un or up.
        String url = "service.example/apps/process/user/loginCheck.php";

        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    /**
     * 修改用户资料
     *
     * @param user     用户信息
     */
    public static void updateUserExtraInfo(User user, DoneCallback callback) {
        // The id is an int, so it is formatted as digits without jsonText, as in 42 becoming
        // "id":"42".
        int id = user.getId();
        String unn = user.getNickname();
        String usx = user.getSex();
        String ub = user.getBirthday();
        String ued = user.getEducation();
        String uem = user.getEmail();
        String upn = user.getPhone();
        String dm = user.getDormitory();
        String dn = user.getRoom();

        // The dormitory goes under dm and the room under dn; submitExpressTake uses the same two
        // keys.
        String info = String
                .format("{\"id\":\"%s\",\"unn\":\"%s\",\"usx\":\"%s\",\"ub\":\"%s\",\"ued\":\"%s\",\"uem\":\"%s\",\"upn\":\"%s\",\"dm\":\"%s\",\"dn\":\"%s\"}",
                        id, jsonText(unn), jsonText(usx), jsonText(ub), jsonText(ued), jsonText(uem),
                        jsonText(upn), jsonText(dm), jsonText(dn));
        LogUtil.logDebug(TAG, "regInfo " + info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "regInfo " + data);

        UserUpdateCallback handler = new UserUpdateCallback(callback);
        String url = "service.example/apps/process/user/changeExtraInfo.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    /**
     * 快速下单
     *
     * @param order    快递取件订单
     */
    public static void submitExpressTake(ExpressTake order,
                                         AccountCallback callback) {
        int id = order.getUserId();
        String un = order.getOrderName();
        // The school and express company IDs are turned into text by concatenation before
        // escaping.
        String us = "" + order.getSchID();
        String dm = order.getDormBldg();
        String dr = order.getDormRoom();
        String upn = order.getPhone();
        String ups = order.getPhoneShort();
        String ec = "" + order.getExpressCompanyId();
        String en = order.getExpressNum();
        String ot = order.getOrder_info();
        String uet = order.getUserExprectTime();

        // The local dr, from getDormRoom, is sent under the dn key. The numeric user id is
        // inserted directly, like in updateUserExtraInfo.
        String info = String
                .format("{\"id\":\"%s\",\"un\":\"%s\",\"us\":\"%s\",\"dm\":\"%s\",\"dn\":\"%s\",\"upn\":\"%s\",\"ups\":\"%s\",\"ec\":\"%s\",\"en\":\"%s\",\"ot\":\"%s\",\"uet\":\"%s\"}",
                        id, jsonText(un), jsonText(us), jsonText(dm), jsonText(dr), jsonText(upn), jsonText(ups), jsonText(ec),
                        jsonText(en), jsonText(ot), jsonText(uet));
        LogUtil.logDebug(TAG, "SubmitExpressTake regInfo " + info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "SubmitExpressTake regInfo " + data);

        // ExpressTakeCallback adapts the reply for the caller's AccountCallback.
        ExpressTakeCallback handler = new ExpressTakeCallback(callback);
        String url = "service.example/apps/process/express/takeExpress.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    /**
     * 查询快递取件历史列表
     *
     * @param type  要获取的列表类型
     */
    public static void getExpressTakeHistory(String type, String flag,
                                             int pageIndex, int pageSize, String keys, String tk_com_dx,
                                             String tk_room_dx, ExpressTakeListCallback callback) {
        // The label names the list type. It is used both in the null-callback exception message
        // and by the response handler.
        String label = "ExpressTakeList " + type;
        // A null callback throws ClassCastException before anything is sent.
        if (callback == null)
            throw new ClassCastException(label + "callback must implement");

        // The page values are appended to an empty string, so pageIndex 2 and pageSize 10 go out
        // as "from":"2","cnt":"10". keys is sent under ost, tk_com_dx under cpn and tk_room_dx
        // under rm.
        String info = String.format(
                "{\"get\":\"%s\",\"id\":\"%s\",\"from\":\"%s\",\"cnt\":\"%s\",\"ost\":\"%s\",\"cpn\":\"%s\",\"rm\":\"%s\"}",
                jsonText(type), jsonText(flag), pageIndex + "", pageSize + "", jsonText(keys), jsonText(tk_com_dx),
                jsonText(tk_room_dx));
        LogUtil.logDebug(TAG, "regInfo " + info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "regInfo " + data);

        // The handler receives the same label, so its own messages carry the list type.
        ExpressTakeResponseHandler handler = new ExpressTakeResponseHandler(
                label, callback);
        String url = "service.example/apps/process/express/expressHistory.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    /**
     * 推送聊天消息
     */
    public static void pushMessage(int fromId, int toId, String msg, Context context) {
        // The ids are ints inserted as digits and only msg is escaped. For example, 3, 8 and hi
        // produce {"fromId":"3","toId":"8","msg":"hi"}.
        String upResult = String.format(
                "{\"fromId\":\"%s\",\"toId\":\"%s\",\"msg\":\"%s\"}", fromId,
                toId, jsonText(msg));
        LogUtil.logDebug(TAG, upResult);
        String data = HttpPoster.encrypt(upResult);
        LogUtil.logDebug(TAG, "regInfo " + data);

        // The handler is built from the Context, and no result callback is passed to it.
        PushMessageHandler handler = new PushMessageHandler(context);
        String url = "service.example/apps/process/im/pushMsg.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    /**
     * 修改快递订单状态
     */
    public static void updateExpressStatus(String oid, String yid, String ost,
                                           String con, String cplCon, String cplSch, String cplPhn,
                                           StatusUpdateCallback callback) {
        if (callback == null)
            throw new ClassCastException("updateExpressStatus callback must implement");

        // cpl is the one unquoted placeholder. The inner String.format builds a nested object, so
        // the body ends like "cpl":{"con":"a","sch":"b","phn":"c"}}. Each inner value is escaped
        // with jsonText, which keeps the nested object well formed.
        String info = String.format("{\"id\":\"%s\",\"yid\":\"%s\",\"ost\":\"%s\",\"con\":\"%s\",\"cpl\":%s}",
                jsonText(oid), jsonText(yid), jsonText(ost), jsonText(con), String.format(
                        "{\"con\":\"%s\",\"sch\":\"%s\",\"phn\":\"%s\"}",
                        jsonText(cplCon), jsonText(cplSch), jsonText(cplPhn)));
        LogUtil.logDebug(TAG, "regInfo " + info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "regInfo " + data);

        // ExpressStatusHandler adapts the reply for the caller's StatusUpdateCallback.
        ExpressStatusHandler handler = new ExpressStatusHandler(callback);
        String url = "service.example/apps/process/express/setExpressStatus.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    /**
     * 用户注销
     *
     * @param user_id  用户ID
     */
    public static void logoutUser(int user_id, LogoutCallback callback) {
        if (callback == null)
            throw new ClassCastException("userLogout callback must implement");

        // The int user_id is inserted as digits, as in 42 giving {"yid":"42"}.
        String info = String.format("{\"yid\":\"%s\"}", user_id);
        LogUtil.logDebug(TAG, "regInfo " + info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "regInfo " + data);

        LogoutResponseHandler handler = new LogoutResponseHandler(callback);
        String url = "service.example/apps/process/user/logout.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    /**
     * 和服务器更新push相关信息
     *
     * @param user_id    用户ID
     * @param token     token
     * @param baiduPushID 百度云推送
     * @param channelID 渠道ID
     */
    public static void setPushInfo(String user_id, String token,
                                   String baiduPushID, String channelID, PointsUpdateCallback callback) {
        // JSONObject does its own escaping, so jsonText is not used here. The keys are spelled out
        // in full, unlike the short keys of the other requests.
        JSONObject jsonObject = new JSONObject();
        // If any put throws, the stack trace is printed and the request is still sent with
        // whatever fields were added before the failure.
        try {
            jsonObject.put("user_yimi_id", user_id);
            jsonObject.put("token", token);
            jsonObject.put("push_id", baiduPushID);
            jsonObject.put("channel_id", channelID);
            // device_type carries the same fixed 1 that the login requests send as dtype.
            jsonObject.put("device_type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.logDebug(TAG, "update Points Info " + jsonObject.toString());
        // Only the plain JSON is logged here; the encrypted body is not.
        String data = HttpPoster.encrypt(jsonObject.toString());

        PointsUpdateHandler handler = new PointsUpdateHandler(callback);
        String url = "service.example/apps/process/user/setPushInfo.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    // 签到
    public static void dailySign(String flag, int scores, ScoresSignCallback callback) {

        // flag goes under id, and the int scores goes under isSign as digits. For example, flag 5
        // and scores 1 give {"id":"5","isSign":"1"}.
        String info = String.format("{\"id\":\"%s\",\"isSign\":\"%s\"}", jsonText(flag),
                scores);
        LogUtil.logDebug(TAG, "regInfo " + info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "regInfo " + data);

        ScoresSignHandler handler = new ScoresSignHandler(callback);
        String url = "service.example/apps/process/sign/dailySign.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    // 查询总积分
    public static void getTotalScore(String info, QueryCallback callback) {

        // The parameter named info holds the value placed under id. The JSON text is kept in data
        // and the encrypted form in contents.
        String data = String.format("{\"id\":\"%s\"}", jsonText(info));
        LogUtil.logDebug(TAG, "regInfo " + data);
        String contents = HttpPoster.encrypt(data);
        LogUtil.logDebug(TAG, "regInfo " + contents);

        // QueryPointsHandler adapts the reply for the caller's QueryCallback.
        QueryPointsHandler handler = new QueryPointsHandler(callback);
        String url = "service.example/apps/process/score/totalScore.php";
        HttpPoster poster = new HttpPoster(handler, url, "", contents);
        poster.send();
    }

    // 查询详细积分
    public static void getDetailScore(String flag, ScoresRecordCallback callback) {

        // flag is sent under the id key, the same shape as getTotalScore but posted to a different
        // path.
        String info = String.format("{\"id\":\"%s\"}", jsonText(flag));
        LogUtil.logDebug(TAG, "regInfo " + info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "regInfo " + data);

        DetailScoreHandler handler = new DetailScoreHandler(callback);
        String url = "service.example/apps/process/score/detailScore.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    // 修改密码
    public static void changePassword(String id, String oldPwd, String newPwd,
                                      RefreshCallback callback) {

        // The user id and both passwords are escaped text, under the keys id, old and new.
        String info = String.format("{\"id\":\"%s\",\"old\":\"%s\",\"new\":\"%s\"}",
                jsonText(id), jsonText(oldPwd), jsonText(newPwd));
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "regInfo " + data);

        ChangePswHandler handler = new ChangePswHandler(callback);
        String url = "service.example/apps/process/user/changePsw.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    // 忘记密码
    public static void resetPassword(String upn, String pwd,
                                     ActionCallback callback) {
        // A null callback throws ClassCastException before anything is sent.
        if (callback == null)
            throw new ClassCastException("modifyPwd callback must implement");

        // Only the phone number and the new password are sent; no old password is part of this
        // request.
        String info = String.format("{\"upn\":\"%s\",\"new\":\"%s\"}", jsonText(upn), jsonText(pwd));
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "info " + data);

        ForgetPswHandler handler = new ForgetPswHandler(callback);
        String url = "service.example/apps/process/user/forgetPsw.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    // 获取支付宝签名
    public static void getAlipaySign(String orderInfo, StatusCallback callback) {
        if (callback == null)
            throw new ClassCastException("alipayGetSign callback must implement");

        // Formatting with a single %s leaves orderInfo as it is, or the text null for a null
        // argument. The order text is not wrapped in JSON and is encrypted exactly as the caller
        // built it.
        String data = String.format("%s", orderInfo);
        LogUtil.logDebug(TAG, "alipayGetSign " + data);
        String contents = HttpPoster.encrypt(data);
        LogUtil.logDebug(TAG, "alipayGetSign " + contents);

        // AlipaySignHandler adapts the reply for the caller's StatusCallback.
        AlipaySignHandler handler = new AlipaySignHandler(callback);
        String url = "service.example/apps/alipay/get_sign.php";
        HttpPoster poster = new HttpPoster(handler, url, "", contents);
        poster.send();
    }

    /**
     * Unlike the other methods, this one bypasses HttpPoster and encryption and posts the caller's
     * RequestParams through xUtils.
     */
    public static void sendDeliverApplication(RequestParams params, LoadCallback callback) {
        if (callback == null)
            throw new ClassCastException("senderApplyCommit callback must implement");

        // A new HttpUtils instance is created for each call, so no client is shared between
        // requests.
        HttpUtils httpUtils = new HttpUtils();

        // This URL includes the http scheme, while the HttpPoster calls are given bare
        // host-and-path strings.
        String url = "http://service.example/apps/process/deliver/initDeliverInfo.php";
        // DeliverApplyHandler is passed as the xUtils request callback and forwards the outcome to
        // the caller's LoadCallback.
        httpUtils.send(HttpMethod.POST, url, params, new DeliverApplyHandler(callback));
    }

    public static void getCityList(StringCallback callback) {
        if (callback == null)
            throw new ClassCastException("getCityList callback must implement");

        // The body is fixed at {"get":"ctlist"}, so no caller input reaches this request.
        String info = String.format("{\"get\":\"%s\"}", "ctlist");
        LogUtil.logDebug(TAG, "getCityList " + info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "getCityList " + data);

        CityListHandler handler = new CityListHandler(callback);
        String url = "service.example/apps/process/list/getCityList.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    public static void searchSchoolByName(String name, MessageTextCallback callback) {
        if (callback == null)
            throw new ClassCastException("getSchoolListByName callback must implement");

        // The get value is fixed at keysclist and only the name is escaped. The space after the
        // comma is whitespace that JSON permits.
        String info = String.format("{\"get\":\"%s\", \"keyword\":\"%s\"}", "keysclist", jsonText(name));
        LogUtil.logDebug(TAG, "getSchoolListByName " + info);
        String data = HttpPoster.encrypt(info);

        SchoolSearchHandler handler = new SchoolSearchHandler(callback);
        String url = "service.example/apps/process/list/searchSchool.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    public static void getSchoolsAndDistrictsByCity(String cityID, PairResultCallback callback) {
        if (callback == null)
            throw new ClassCastException("getSchoolAndDistrictByCity callback must implement");

        // The get value is fixed at scdilist, and the city ID is sent under id.
        String info = String.format("{\"get\":\"%s\", \"id\":\"%s\"}", "scdilist", jsonText(cityID));
        LogUtil.logDebug(TAG, "getSchoolAndDistrictByCity " + info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "getSchoolAndDistrictByCity " + data);

        // SchoolDistrictHandler adapts the reply for the caller's PairResultCallback.
        SchoolDistrictHandler handler = new SchoolDistrictHandler(callback);
        String url = "service.example/apps/process/list/getSchoolAndDistrictByCity.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    public static void getExpressCompanies(String sid, ExpressCompanyCallback callback) {
        if (callback == null)
            throw new ClassCastException("getExpressCompany callback must implement");

        // The get value is fixed at sceclist, and the school ID is sent under sid.
        String info = String.format("{\"get\":\"%s\",\"sid\":\"%s\"}",
                "sceclist", jsonText(sid));
        LogUtil.logDebug(TAG, "getExpressCompany " + info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "getExpressCompany " + data);

        ExpressCompanyHandler handler = new ExpressCompanyHandler(callback);
        String url = "service.example/apps/process/list/getSchoolCompany.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    public static void getSchoolDormitories(String sch, DormitoryCallback callback) {
        if (callback == null)
            throw new ClassCastException("getSchoolDormitory callback must implement");

        // The get value is fixed at dmlist, and the school is sent under sch.
        String info = String.format("{\"get\":\"%s\",\"sch\":\"%s\"}", "dmlist", jsonText(sch));
        LogUtil.logDebug(TAG, "getSchoolDormitory " + info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "getSchoolDormitory " + data);

        DormitoryHandler handler = new DormitoryHandler(callback);
        String url = "service.example/apps/process/list/getDormListBySchool.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }


    /**
     * 检查配送状态
     *
     * @param callback 结果回调
     */
    public static void checkDeliverStatus(String id, MessageCallback callback) {
        // A null callback throws ClassCastException before anything is sent.
        if (callback == null)
            throw new ClassCastException("checkDeliverStatus callback must implement");

        // The id is escaped text, sent as {"id":"..."}.
        String info = String.format("{\"id\":\"%s\"}", jsonText(id));
        LogUtil.logDebug(TAG, "checkDeliverStatus " + info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "checkDeliverStatus " + data);

        DeliverStatusHandler handler = new DeliverStatusHandler(callback);
        String url = "service.example/apps/process/deliver/checkDeliverStatus.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    public static void getAdvertisements(AdListCallback callback) {
        if (callback == null)
            throw new ClassCastException("getAdvertisement callback must implement");

        // The body is fixed at {"get":"adlist"}, so this request takes no caller input.
        String info = String.format("{\"get\":\"%s\"}", "adlist");
        LogUtil.logDebug(TAG, "getAdvertisement " + info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug(TAG, "getAdvertisement " + data);

        AdvertisementHandler handler = new AdvertisementHandler(callback);
        String url = "service.example/apps/process/advertise/getAdvertisement.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    public static void getGoodsSort(String userID, GoodsCategoryCallback callback) {
        // The mall requests post to paths under mall/API and log under the literal tag resInfo
        // rather than TAG.
        String info = String.format("{\"userID\":\"%s\"}", jsonText(userID));
        LogUtil.logDebug("resInfo", info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug("resInfo", data);

        GoodsSortHandler handler = new GoodsSortHandler(callback);
        String url = "service.example/mall/API/getGoodsSort.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    public static void getGoodsInfo(String ID, GoodsThemeCallback callback) {
        // Paging is hard-coded to from 0 and cnt 20. viewOrderList and getThemeGoodsInfo, by
        // contrast, take their paging values from the caller.
        String info = String.format("{\"ID\":\"%s\",\"from\":\"%s\",\"cnt\":\"%s\"}",
                jsonText(ID), 0, 20);
        LogUtil.logDebug("resInfo", info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug("resInfo", data);

        GoodsListCallback handler = new GoodsListCallback(callback);
        String url = "service.example/mall/API/getGoodsInfo.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    public static void getManagerInfo(String sch, PairMessageCallback callback) {
        String info = String.format("{\"sch\":\"%s\"}", jsonText(sch));
        LogUtil.logDebug("resInfo", info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug("resInfo", data);

        // PriceRangeCallback is the handler here, wrapping the caller's PairMessageCallback.
        PriceRangeCallback handler = new PriceRangeCallback(callback);
        String url = "service.example/apps/process/express/getManagerInfo.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    public static void submitOrder(String userID, UserAddress address, List<Map<String, String>> goodsList, TextCallback callback) {
        JSONArray jsonArray = new JSONArray();
        // Each goods map becomes one array entry, with its count value sent as amount and its id
        // value sent as id. For example, {"count":"2","id":"15"} becomes {"amount":"2","id":"15"}.
        // An empty list yields "goods":[].
        for (Map<String, String> m : goodsList) {
            JSONObject jsonObj = new JSONObject();
            try {
                // A missing key makes m.get return null, and org.json's put with a null value
                // leaves that name out of the entry.
                jsonObj.put("amount", m.get("count"));
                jsonObj.put("id", m.get("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The entry is added even when a put failed, so the array always has one element per
            // map.
            jsonArray.put(jsonObj);
        }

        // The order body combines the user ID, the delivery fields of the UserAddress and the
        // goods array built above.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userID", userID);
            jsonObject.put("user_name", address.getName());
            jsonObject.put("user_school", address.getSchId());
            jsonObject.put("user_phone", address.getPhone());
            jsonObject.put("user_phone_short", address.getPhoneShort());
            jsonObject.put("dorm_bldg", address.getDormBldg());
            jsonObject.put("dorm_room", address.getDormRoom());
            jsonObject.put("goods", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // toString here yields compact JSON, and that text is both logged and encrypted.
        String info = jsonObject.toString();
        LogUtil.logDebug("resInfo", info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug("resInfo", data);

        OrderCommitCallback handler = new OrderCommitCallback(callback);
        String url = "service.example/mall/API/submitOrder.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    public static void viewOrderList(String userID, int from, int count, OrderListCallback2 callback) {
        // from and count are ints inserted as digits. For example, 0 and 10 give
        // "from":"0","cnt":"10".
        String info = String.format("{\"userID\":\"%s\",\"from\":\"%s\",\"cnt\":\"%s\"}",
                jsonText(userID), from, count);
        LogUtil.logDebug("resInfo", info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug("resInfo", data);

        // OrderListCallback is the handler here, wrapping the caller's OrderListCallback2.
        OrderListCallback handler = new OrderListCallback(callback);
        String url = "service.example/mall/API/viewOrderList.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    public static void viewOrderInfo(String orderID, StringArrayCallback callback) {
        String info = String.format("{\"orderID\":\"%s\"}", jsonText(orderID));
        // This request logs under the tag OrderInfo, unlike the other mall calls, which use
        // resInfo.
        LogUtil.logDebug("OrderInfo", info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug("OrderInfo", data);

        OrderDetailCallback handler = new OrderDetailCallback(callback);
        String url = "service.example/mall/API/viewOrderInfo.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    public static void filterGoods(String keywords, GoodsListCallback2 callback) {
        // The whole keywords string is escaped and sent under the single key keyword.
        String info = String.format("{\"keyword\":\"%s\"}", jsonText(keywords));
        LogUtil.logDebug("resInfo", info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug("resInfo", data);

        GoodsFilterCallback handler = new GoodsFilterCallback(callback);
        String url = "service.example/mall/API/filterGoods.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    public static void cancelOrder(String orderID, CodeCallback callback) {
        // Only the order ID is sent, escaped, under orderID.
        String info = String.format("{\"orderID\":\"%s\"}", jsonText(orderID));
        LogUtil.logDebug("resInfo", info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug("resInfo", data);

        CancelOrderCallback handler = new CancelOrderCallback(callback);
        String url = "service.example/mall/API/cancelOrder.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    public static void evaluateOrder(String orderID, String degree, String speed,
                                     String attitude, String evaluation, SuccessCallback callback) {
        // After orderID, the four remaining arguments map to goods_consistent_degree,
        // delivery_speed, service_attitude and service_evaluation. Every value is escaped text, so
        // a rating reaches the server as a quoted string such as "5".
        String info = String.format("{\"orderID\":\"%s\",\"goods_consistent_degree\":\"%s\"," +
                "\"delivery_speed\":\"%s\",\"service_attitude\":\"%s\",\"service_evaluation\":\"%s\"}",
                jsonText(orderID), jsonText(degree), jsonText(speed), jsonText(attitude), jsonText(evaluation));
        LogUtil.logDebug("resInfo", info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug("resInfo", data);

        EvaluateOrderCallback handler = new EvaluateOrderCallback(callback);
        String url = "service.example/mall/API/evaluateOrder.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

    public static void getThemeGoodsInfo(String themeID, String pageIndex, String pageSize, GoodsInfoCallback callback) {
        // Here the paging values are Strings and are escaped, so "0" and "20" are sent as
        // "from":"0","cnt":"20", the same shape viewOrderList produces from ints.
        String info = String.format("{\"themeId\":\"%s\",\"from\":\"%s\",\"cnt\":\"%s\"}",
                jsonText(themeID), jsonText(pageIndex), jsonText(pageSize));
        LogUtil.logDebug("resInfo", info);
        String data = HttpPoster.encrypt(info);
        LogUtil.logDebug("resInfo", data);

        // ThemeGoodsCallback adapts the reply for the caller's GoodsInfoCallback.
        ThemeGoodsCallback handler = new ThemeGoodsCallback(callback);
        String url = "service.example/mall/API/getThemeGoodsInfo.php";
        HttpPoster poster = new HttpPoster(handler, url, "", data);
        poster.send();
    }

}
