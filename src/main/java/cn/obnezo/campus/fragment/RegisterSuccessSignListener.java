/*
 * Completes the login started when the user taps to skip the wait on the registration success
 * screen. A result closes the loading dialog, stores the user id and logged-in flag in
 * SettingsPrefs, and starts push with the application context. It then replaces the saved user and
 * score-sign data, opens MainActivity and finishes the current activity. An error closes the
 * dialog and shows the message resource as a long toast.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;

import cn.obnezo.campus.activity.MainActivity;
import cn.obnezo.campus.callback.SignInCallback;
import cn.obnezo.campus.session.ScoreSignDb;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.campus.model.ScoresSign;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.push.PushRestClient;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

class RegisterSuccessSignListener implements SignInCallback {
    final RegisterSuccessClickListener clickHandler;

    RegisterSuccessSignListener(RegisterSuccessClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onResult(String message, User user, ScoresSign sign) {
        LoadingDialog.dismiss(clickHandler.registerSuccessFragment.activity);
        SettingsPrefs.setUserId(user.getId());
        SettingsPrefs.setLogin(true);
        PushRestClient.startPush(clickHandler.registerSuccessFragment.activity
                .getApplicationContext());

        if (null != user) {
            UserDao.getInstance(clickHandler.registerSuccessFragment.activity)
                    .clearTable();
            UserDao.getInstance(clickHandler.registerSuccessFragment.activity)
                    .save(user);
        }
        if (null != sign) {
            DbUtils db = ScoreSignDb.getDbUtils(clickHandler.registerSuccessFragment.activity);
            try {
                // Only the latest sign record survives the drop and save. If either step throws,
                // the error is printed and navigation still happens.
                db.dropTable(ScoresSign.class);
                db.save(sign);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        clickHandler.registerSuccessFragment.activity.startActivity(
                new Intent(clickHandler.registerSuccessFragment.activity, MainActivity.class));
        // Finishing the activity keeps the back key from returning to the registration screen
        // after MainActivity opens.
        clickHandler.registerSuccessFragment.activity.finish();
    }

    @Override
    public void onError(int messageId) {
        LoadingDialog.dismiss(clickHandler.registerSuccessFragment.activity);
        ToastUtil.showLong(clickHandler.registerSuccessFragment.activity, messageId);
    }
}
