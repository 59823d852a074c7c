/*
 * Completes the automatic login after the registration countdown. On a result it closes the
 * loading dialog, stores the user id and logged-in flag in SettingsPrefs, and starts push. It then
 * replaces the stored user and score-sign rows, opens MainActivity and finishes the current
 * activity. On error it closes the dialog and shows the message resource. The fragment is reached
 * through the countdown.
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

class RegisterSuccessCountdownSignListener implements SignInCallback {
    final RegisterSuccessCountdown countdown;

    RegisterSuccessCountdownSignListener(RegisterSuccessCountdown countdown) {
        this.countdown = countdown;
    }

    @Override
    public void onResult(String message, User user, ScoresSign sign) {
        LoadingDialog.dismiss(countdown.registerSuccessFragment.activity);
        SettingsPrefs.setUserId(user.getId());
        SettingsPrefs.setLogin(true);
        PushRestClient.startPush(
                countdown.registerSuccessFragment.activity.getApplicationContext());

        if (null != user) {
            UserDao.getInstance(countdown.registerSuccessFragment.activity)
                    .clearTable();
            UserDao.getInstance(countdown.registerSuccessFragment.activity)
                    .save(user);
        }
        if (null != sign) {
            DbUtils db = ScoreSignDb.getDbUtils(countdown.registerSuccessFragment.activity);
            try {
                // Dropping the ScoresSign table before saving leaves only this sign record. A
                // database failure is printed, and the flow still moves on to MainActivity.
                db.dropTable(ScoresSign.class);
                db.save(sign);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        countdown.registerSuccessFragment.activity.startActivity(new Intent(
                countdown.registerSuccessFragment.activity, MainActivity.class));
        // Finishing the current activity keeps the back key from returning to the registration
        // screen once MainActivity opens.
        countdown.registerSuccessFragment.activity.finish();
    }

    @Override
    public void onError(int messageId) {
        LoadingDialog.dismiss(countdown.registerSuccessFragment.activity);
        ToastUtil.showLong(countdown.registerSuccessFragment.activity, messageId);
    }
}
