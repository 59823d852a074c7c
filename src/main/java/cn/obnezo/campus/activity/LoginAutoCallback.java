/*
 * Handles the automatic sign-in started from LoadingActivity. On success it stores the user id and
 * login flag, starts push, and replaces the cached user and score-sign rows with the returned
 * ones. It then opens MainActivity and finishes the loading screen. On failure it shows the error
 * and falls back to LoginActivity with login_mode "1".
 */
package cn.obnezo.campus.activity;

import android.content.Intent;

import cn.obnezo.campus.callback.SignInCallback;
import cn.obnezo.campus.model.ScoresSign;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.push.PushRestClient;
import cn.obnezo.campus.session.ScoreSignDb;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

class LoginAutoCallback implements SignInCallback {
    final LoadingActivity activity;

    LoginAutoCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode) {
        LoadingDialog.dismiss(activity.context);
        ToastUtil.showLong(activity.context, errorCode);

        Intent intent = new Intent();
        intent.putExtra("login_mode", "1");
        intent.setClass(activity.context, LoginActivity.class);
        activity.startActivity(intent);
        // The loading screen is finished on both paths, so back from login or from the main page
        // does not return to it.
        activity.finish();
    }

    @Override
    public void onResult(String result, User user, ScoresSign scoresSign) {
        LoadingDialog.dismiss(activity.context);
        //保存userID
        SettingsPrefs.setUserId(user.getId());
        //开启百度推送
        PushRestClient.startPush(activity.getApplicationContext());
        //登陆状态
        SettingsPrefs.setLogin(true);
        // Clearing before saving leaves at most one user row, the signed-in one.
        if (user != null) {
            //清空表
            UserDao.getInstance(activity.context).clearTable();
            //存入数据库
            UserDao.getInstance(activity.context).save(user);
        }
        if (scoresSign != null) {
            //清空表
            DbUtils db = ScoreSignDb.getDbUtils(activity.context);
            try {
                // Dropping the table before saving leaves at most this one score-sign row. A
                // failure in either step is only printed, and navigation still continues.
                db.dropTable(ScoresSign.class);
                //存入数据库
                db.save(scoresSign);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        //跳转到首页
        activity.startActivity(new Intent(activity.context, MainActivity.class));

        //销毁启动页
        activity.finish();
    }
}
