/*
 * Static wrapper around the "setting" SharedPreferences. It stores login state, the current user
 * id and its hashed form, device and push ids, read flags, scores and the last sender choices.
 * init must run once with a Context before any accessor, because every method dereferences the
 * shared prefs field. Setters write through an Editor and commit synchronously, so each value is
 * on disk when the call returns. The id card number is kept per user by prefixing its key with the
 * current user id.
 */
package cn.obnezo.campus.session;

import android.content.Context;
import android.content.SharedPreferences;

import cn.obnezo.common.util.Md5Util;

/**
 * setting
 *
 */
public class SettingsPrefs {

    private static final String TAG = SettingsPrefs.class.getSimpleName();
    private static Context context;
    private static SharedPreferences prefs = null;

    /**
     * Repeated calls replace the stored context but keep the first SharedPreferences, so the file
     * is opened only once per process.
     */
    public static void init(Context context) {
        SettingsPrefs.context = context;
        if (prefs == null) {
            prefs = SettingsPrefs.context.getSharedPreferences("setting", Context.MODE_APPEND);
        }
    }

    /**
     * 用户资料设置完成
     */
    public static boolean isUserSettingDone() {
        return prefs.getBoolean("re_user_setting", false);
    }

    public static boolean isAboutRead() {
        return prefs.getBoolean("re_setting_about", false);
    }

    public static boolean isUpdateChecked() {
        return prefs.getBoolean("re_update", false);
    }

    /**
     * Sets all three read flags to the same value in a single commit.
     */
    public static void setReadFlags(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("re_update", value);
        editor.putBoolean("re_setting_about", value);
        editor.putBoolean("re_user_setting", value);
        editor.commit();
    }

    public static int getUserId() {
        // Returns 0 when no user id has been stored.
        return prefs.getInt("user_id", 0);
    }

    public static String getUserIdSecret() {
        return prefs.getString("user_id_secret", "");
    }

    /**
     * 设置用户id
     * 安全防护,保存 md5(md5(md5(UserId))
     *
     * @param value
     */
    public static void setUserId(int value) {
        // Writes the plain id and its hashed form in the same commit so they stay in step;
        // MessageDb names its database from the hashed form.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("user_id", value);
        String AccuracyIdString = value + "";
        // Each pass hashes the previous result, so 7 becomes md5(md5(md5("7"))).
        AccuracyIdString = Md5Util.md5(AccuracyIdString);
        AccuracyIdString = Md5Util.md5(AccuracyIdString);
        AccuracyIdString = Md5Util.md5(AccuracyIdString);
        editor.putString("user_id_secret", AccuracyIdString);
        editor.commit();
    }

    public static String getUserAccount() {
        return prefs.getString("user_account", "");
    }

    public static void setUserAccount(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_account", value);
        editor.commit();
    }

    /**
     * 获取推送id
     *
     * @return
     */
    public static String getPushId() {
        return prefs.getString("push_id", "");
    }

    /**
     * 设置推送id
     *
     * @param value
     */
    public static void setPushId(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("push_id", value);
        editor.commit();
    }

    /**
     * 获取设备id
     *
     * @return
     */
    public static String getDeviceId() {
        return prefs.getString("device_id", "");
    }

    /**
     * 设置设备id
     *
     * @param value
     */
    public static void setDeviceId(String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("device_id", value);
        editor.commit();
    }

    /**
     * 获取是否首次安装标志
     *
     * @return
     */
    public static int getFirstInstall() {
        // Returns 0 until setFirstInstall writes a value.
        return prefs.getInt("FirstInstall", 0);
    }

    /**
     * 设置首次安装标志
     *
     * @param value
     */
    public static void setFirstInstall(int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("FirstInstall", value);
        editor.commit();
    }

    /**
     * 登录/注销标识
     *
     * @return
     */
    public static boolean isLogin() {
        return prefs.getBoolean("is_login", false);
    }

    /**
     * @param login
     */
    public static void setLogin(boolean login) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("is_login", login);
        editor.commit();
    }

    public static int getUserScores() {
        return prefs.getInt("user_scores", 0);
    }

    public static void setUserScores(int scores) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("user_scores", scores);
        editor.commit();
    }
    public static String getIdCardNum() {
        int userId = getUserId();
        // The key is the current user id followed by "id_card_num", e.g. user 42 reads
        // "42id_card_num", so the number must be read after setUserId for the intended user.
        return prefs.getString(userId + "id_card_num", "");
    }

    /**
     * 设置身份证号时
     * 给每个用户新建一条存储用 userId + "id_card_num" 作为key,
     * 这样可以解决不同用户登录进来后设置身份证号造成的覆盖现象
     * @param idCardNum
     */
    public static void setIdCardNum(String idCardNum) {
        int userId = getUserId();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(userId + "id_card_num", idCardNum);
        editor.commit();
    }

    public static void setDebugMode(Boolean isDebug){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("debug_mode", isDebug);
        editor.commit();
    }

    public static Boolean isDebugMode(){
        return prefs.getBoolean("debug_mode", false);
    }

    /**
     * 上一次选中的快递公司
     * @param expressCompanyName
     */
    public static void setSenderExpressCompany(String expressCompanyName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("sender_cur_express_company", expressCompanyName);
        editor.commit();
    }
    public static String getSenderExpressCompany() {
        // Returns "%" when nothing has been saved; getSenderDorm uses the same default.
        return prefs.getString("sender_cur_express_company", "%");
    }

    /**
     * 寄件地址
     * @param dormitoryAddress
     */
    public static void setSenderDorm(String dormitoryAddress) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("sender_cur_dorm", dormitoryAddress);
        editor.commit();
    }
    public static String getSenderDorm() {
        return prefs.getString("sender_cur_dorm", "%");
    }


}
