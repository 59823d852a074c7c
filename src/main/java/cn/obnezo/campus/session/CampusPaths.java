/*
 * Builds the app's folders on external storage and keeps each path in a static field. Calls must
 * follow the chain initRoot, then setUserDir, then createAvatarDir or createIdVerifyDir, because
 * each path is the previous one plus a segment. Called out of order, Java string concatenation
 * puts "null" where the missing prefix should be.
 */
package cn.obnezo.campus.session;

import android.os.Environment;

import cn.obnezo.common.util.LogUtil;

import java.io.File;

/**
 * @Desc: 文件存储路径
 */
public class CampusPaths {
    private static final String TAG = CampusPaths.class.getSimpleName();

    private static String externalRoot = null;
    private static String userPath = null;
    private static String avatarPath = null;
    private static String idVerifyPath = null;

    /**
     * 项目在SD卡下的路径
     */
    public static void initRoot() {
        externalRoot = Environment.getExternalStorageDirectory().getPath() + "/eme/campus/";
        LogUtil.logError(TAG, "sExtennPath " + externalRoot);
    }

    /**
     * 创建用户根目录
     * @param phone
     */
    public static void setUserDir(String phone) {
        // For a phone value p, the user folder is externalRoot + p + "/".
        userPath = externalRoot + phone + "/";
        ensureDir(new File(userPath));
        LogUtil.logError(TAG, "sUserPath " + userPath);
    }

    /**
     * 没有则创建,头像存储目录
     */
    public static void createAvatarDir() {
        avatarPath = userPath + "avatar/";
        ensureDir(new File(avatarPath));
        LogUtil.logError(TAG, "sUserAvatarPth " + avatarPath);
    }

    /**
     * 没有则创建,id verify files 存储目录
     */
    public static void createIdVerifyDir() {
        idVerifyPath = userPath + "idverify/";
        ensureDir(new File(idVerifyPath));
        LogUtil.logError(TAG, "sUserIDVerifyPath " + idVerifyPath);
    }

    /**
     * Null until createAvatarDir has run; getIdVerifyPath likewise stays null until
     * createIdVerifyDir runs.
     */
    public static String getAvatarPath() {
        return avatarPath;
    }

    public static String getIdVerifyPath() {
        return idVerifyPath;
    }

    /**
     * mkdirs also creates any missing parent folders; its result is only logged, so callers carry
     * on even when creation fails.
     */
    private static void ensureDir(File dir) {
        if(!dir.exists()){
            LogUtil.logDebug(TAG, dir.toString() + " not exist");
            if (dir.mkdirs()) {
                LogUtil.logDebug(TAG, dir.toString() + " mkdir success");
            } else {
                LogUtil.logDebug(TAG, dir.toString() + " mkdir fail");
            }
        }else {
            LogUtil.logDebug(TAG, dir.toString() + "exist");
        }
    }
}
