/*
 * Hosts the settings list and swaps option screens in and out. selectOption maps a position to a
 * fragment and title, showOption sets the title and replaces back_fragment while pushing the step
 * onto the back stack, and onBackStackChanged restores the list title once the stack is empty
 * again. The listener is registered before the first fragment is added, so every later stack
 * change is seen.
 */
package cn.obnezo.campus.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.fragment.SettingsActionListener;
import cn.obnezo.campus.fragment.UserBindPhoneFragment;
import cn.obnezo.campus.fragment.UserChangePasswordFragment;
import cn.obnezo.campus.fragment.UserCheckSecurityFragment;
import cn.obnezo.campus.fragment.UserSetMessageRemindFragment;
import cn.obnezo.campus.fragment.UserSettingsFragment;

/**
 * 账号设置: UserSettingsFragment in back_fragment; each option replaces it on the back stack,
 * except about (its own activity) and option six, which logs out like the logout row.
 */
public class UserSettingsActivity extends Activity implements SettingsActionListener,
		FragmentManager.OnBackStackChangedListener {
	private static final String TAG = UserSettingsActivity.class.getSimpleName();

	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_settings);

		titleText = (TextView) findViewById(R.id.title);
		titleText.setText(R.string.TitleUserSetting);
		findViewById(R.id.action_bar_context_back_text).setOnClickListener(new UserSettingsBackListener(this));

		// Without this listener, going back from an option would leave that option's title on the
		// settings list.
		getFragmentManager().addOnBackStackChangedListener(this);
		// The first fragment is added without addToBackStack, so a back stack count of 0 means the
		// list itself is showing.
		getFragmentManager().beginTransaction()
				.add(R.id.back_fragment, new UserSettingsFragment())
				.commit();
	}

	/** Back on the settings list: its own title again. */
	@Override
	public void onBackStackChanged() {
		// Example: opening change password makes the count 1; pressing back pops it to 0 and the
		// list title returns.
		if (getFragmentManager().getBackStackEntryCount() == 0) {
			titleText.setText(R.string.TitleUserSetting);
		}
	}

	@Override
	public void selectOption(int position) {
		switch (position) {
		case 1: // 消息提醒
			showOption(new UserSetMessageRemindFragment(), R.string.my_message_remind);
			break;
		case 2: // 修改密码
			showOption(new UserChangePasswordFragment(), R.string.label_change_password_a);
			break;
		case 3: // 绑定手机
			showOption(new UserBindPhoneFragment(), R.string.uc_settings_bind_phone);
			break;
		case 4: // 安全中心
			showOption(new UserCheckSecurityFragment(), R.string.user_safety_center_title);
			break;
		case 5: // 关于
			// About is a separate activity, so it never touches the back stack or the title.
			startActivity(new Intent(this, AboutEmeActivity.class));
			break;
		case 6: // 切换账号: logs out, as the logout row does
			// performClick runs the logout view's own click listener as if it were tapped, which
			// only works while R.id.logout is in this activity's layout.
			findViewById(R.id.logout).performClick();
			break;
		default:
			break;
		}
	}

	private void showOption(Fragment fragment, int titleId) {
		// The title changes right away, while commit applies the fragment swap a moment later.
		titleText.setText(titleId);
		getFragmentManager().beginTransaction()
				.replace(R.id.back_fragment, fragment)
				.addToBackStack(null)
				.commit();
	}
}
