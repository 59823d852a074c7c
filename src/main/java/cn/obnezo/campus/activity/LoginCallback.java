/*
 * Handles the reply to a manual sign-in from LoginActivity. On failure it closes the loading
 * dialog and shows the error, leaving the form open for another try. On success it stores the
 * account, user id and login flag, starts push, and replaces the cached user and score-sign rows.
 * It then opens MainActivity and finishes the login screen.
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

class LoginCallback implements SignInCallback {
    final LoginClickListener holder;

    LoginCallback(LoginClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onError(int errorCode) {
        LoadingDialog.dismiss(holder.activity.context);
        ToastUtil.showLong(holder.activity.context, errorCode);
    }

    @Override
    public void onResult(String result, User user, ScoresSign scoresSign) {
        // The account stored next is read from the input field when the reply arrives, so it is
        // whatever the field holds at that moment.
        LoadingDialog.dismiss(holder.activity.context);
        //保存user account
        SettingsPrefs.setUserAccount(holder.activity.accountInput.getText().toString());
        //保存userId
        SettingsPrefs.setUserId(user.getId());
        //登陆状态
        SettingsPrefs.setLogin(true);
        //开启百度推送
        PushRestClient.startPush(holder.activity.getApplicationContext());
        if (user != null) {
            //清空表
            UserDao.getInstance(holder.activity.context).clearTable();
            //存入数据库
            UserDao.getInstance(holder.activity.context).save(user);
        }
        if (scoresSign != null) {
            //清空表
            DbUtils db = ScoreSignDb.getDbUtils(holder.activity.context);
            try {
                // As in the automatic sign-in, the table is dropped before the save, so at most
                // one score-sign row remains.
                db.dropTable(ScoresSign.class);
                //存入数据库
                db.save(scoresSign);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        holder.activity.startActivity(new Intent(holder.activity.context, MainActivity.class));
        holder.activity.finish();
    }
}
