package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.campus.model.User;

/**
 * Shows only the "application in progress" notice for the current user. The text is the same one
 * SenderApplyActivity.showApplying builds.
 */
public class SenderApplyingActivity extends Activity {

    private static final String TAG = SenderApplyingActivity.class.getSimpleName();

    private Context context = this;

    private User user = null;
    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_sender_alert);

        // loadUser must run before bindViews, which reads the user's name.
        loadUser();
        bindViews();
    }

    private void loadUser() {
        user = UserDao.getInstance(context).getUserById(SettingsPrefs.getUserId());
    }

    private void bindViews() {
        statusView = (TextView) findViewById(R.id.txt_notice);
        statusView.setText(user.getName() + ", " + getString(R.string.apply_request));
    }

    /**
     * 返回事件处理
     * @param v - 返回部分的按钮
     */
    public void ClickEvent(View v) {
        // Only the action bar back button is handled, and it closes this screen.
        switch (v.getId()) {
            // ===== Action Bar Start =====
            case R.id.htab_left_back:
                finish();
                break;
            // ===== Action Bar End =====

            default:
                break;
        }
    }
}
