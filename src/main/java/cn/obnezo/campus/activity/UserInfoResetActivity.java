/*
 * Builds a single edit screen per launch: the user is read once from UserDao by the id in
 * SettingsPrefs, and the choose extra selects a case that sets the title, makes one field layout
 * visible, fills it with the current value and attaches that field's confirm and cancel listeners.
 * Any unlisted choose value finishes the activity straight away. Saving happens only later, when a
 * confirm listener calls submitChange.
 */
package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.DormitoryDao;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.common.view.LoadingDialog;

/**
 * Edits one profile field, chosen by the "choose" extra (the row of UserInfoFragment): 0 sex,
 * 4 phone, 5 education, 6 nickname, 7 dormitory and room, 8 birthday, 9 email. The field's
 * listener sets it on user and calls submitChange, which saves it with changeExtraInfo.php.
 */
public class UserInfoResetActivity extends Activity {
	private static final String TAG = UserInfoResetActivity.class.getSimpleName();

	Context context = this;

	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info_reset);

		// This one User object is what the listeners edit and what submitChange passes to the
		// server call.
		user = UserDao.getInstance(context).getUserById(SettingsPrefs.getUserId());
		// A missing extra gives -1, which falls to the default case and closes the screen.
		int choose = getIntent().getIntExtra("choose", -1);

		findViewById(R.id.back).setOnClickListener(new UserInfoResetBackListener(this));
		TextView titleText = (TextView) findViewById(R.id.title);
		// The confirm and cancel buttons are shared by every panel; each case attaches its own
		// listeners to them.
		View confirmButton = findViewById(R.id.button_confirm);
		View cancelButton = findViewById(R.id.button_cancel);

		switch (choose) {
		case 0: // 性别
			titleText.setText(R.string.uc_reset_sex_title);
			findViewById(R.id.reset_sex_layout).setVisibility(View.VISIBLE);
			// Sex "1" checks male and "2" female; any other value leaves the group with nothing
			// checked.
			if (user.getSex().equals("1")) {
				((RadioGroup) findViewById(R.id.group_sex)).check(R.id.reset_sex_male);
			} else if (user.getSex().equals("2")) {
				((RadioGroup) findViewById(R.id.group_sex)).check(R.id.reset_sex_female);
			}
			confirmButton.setOnClickListener(new UserInfoResetSexListener(this));
			cancelButton.setOnClickListener(new UserInfoResetCancelListener(this));
			break;
		case 4: // 电话
			titleText.setText(R.string.uc_reset_phone_title);
			findViewById(R.id.reset_phone_layout).setVisibility(View.VISIBLE);
			((EditText) findViewById(R.id.edit_phone)).setText(user.getPhone());
			confirmButton.setOnClickListener(new UserInfoResetPhoneListener(this));
			cancelButton.setOnClickListener(new UserInfoResetCancelButtonListener(this));
			break;
		case 5: // 学历
			titleText.setText(R.string.uc_reset_education_title);
			findViewById(R.id.reset_education_layout).setVisibility(View.VISIBLE);
			// Education "1" is undergraduate, "2" graduate and "3" doctor; any other value leaves
			// nothing checked.
			if (user.getEducation().equals("1")) {
				((RadioGroup) findViewById(R.id.group_education)).check(R.id.reset_education_undergraduate);
			} else if (user.getEducation().equals("2")) {
				((RadioGroup) findViewById(R.id.group_education)).check(R.id.reset_education_graduate);
			} else if (user.getEducation().equals("3")) {
				((RadioGroup) findViewById(R.id.group_education)).check(R.id.reset_education_doctor);
			}
			confirmButton.setOnClickListener(new UserInfoResetEducationListener(this));
			cancelButton.setOnClickListener(new UserInfoResetCloseListener(this));
			break;
		case 6: // 昵称
			titleText.setText(R.string.uc_reset_nickname_title);
			findViewById(R.id.reset_nickname_layout).setVisibility(View.VISIBLE);
			((EditText) findViewById(R.id.edit_nickname)).setText(user.getNickname());
			confirmButton.setOnClickListener(new UserInfoResetNicknameListener(this));
			cancelButton.setOnClickListener(new UserInfoResetDismissListener(this));
			break;
		case 7: // 地址
			titleText.setText(R.string.uc_reset_address_title);
			findViewById(R.id.reset_address_layout).setVisibility(View.VISIBLE);
			Spinner spinner = (Spinner) findViewById(R.id.spinner);
			String[] dormitories = DormitoryDao.getInstance(context).getDormitoryNames();
			// A null result becomes an empty array, so the adapter and the loop below still work,
			// with an empty spinner.
			if (dormitories == null) {
				dormitories = new String[0];
			}
			spinner.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_dropdown_item, dormitories));
			// The loop does not stop at a match, so with repeated names the last match wins; with
			// no match the spinner keeps its first item.
			for (int i = 0; i < dormitories.length; i++) {
				if (dormitories[i].equals(user.getDormitory())) {
					spinner.setSelection(i);
				}
			}
			((EditText) findViewById(R.id.edit_room)).setText(user.getRoom());
			// The spinner is handed over so the listener can read the chosen dormitory name.
			confirmButton.setOnClickListener(new UserInfoResetDormitoryListener(this, spinner));
			cancelButton.setOnClickListener(new UserInfoResetExitListener(this));
			break;
		case 8: // 生日
			titleText.setText(R.string.uc_reset_birthday_title);
			findViewById(R.id.reset_birthday_layout).setVisibility(View.VISIBLE);
			DatePicker picker = (DatePicker) findViewById(R.id.reset_birthday_picker);
			// The stored birthday reads "y.m.d" with a one-based month.
			String[] parts = user.getBirthday().split("\\.");
			// Anything other than exactly three parts leaves the picker on its current date.
			// Example: "1995.7.3" becomes updateDate(1995, 6, 3), since DatePicker months start at
			// zero.
			if (parts.length == 3) {
				try {
					picker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
							Integer.parseInt(parts[2]));
				} catch (NumberFormatException e) {
					// All three parts are parsed before updateDate runs, so a bad number leaves
					// the date untouched rather than half set.
					e.printStackTrace();
				}
			}
			confirmButton.setOnClickListener(new UserInfoResetBirthdayListener(this, picker));
			cancelButton.setOnClickListener(new UserInfoResetFinishListener(this));
			break;
		case 9: // 邮箱
			titleText.setText(R.string.uc_reset_email_title);
			findViewById(R.id.reset_email_layout).setVisibility(View.VISIBLE);
			((EditText) findViewById(R.id.edit_email)).setText(user.getEmail());
			confirmButton.setOnClickListener(new UserInfoResetEmailListener(this));
			cancelButton.setOnClickListener(new UserInfoResetReturnListener(this));
			break;
		default:
			// Covers every value not listed above, including 1, 2 and 3 and the -1 default.
			finish();
			break;
		}
	}

	/** 提交修改: the listeners have already set the new value on user. */
	void submitChange() {
		// The dialog is shown before the request starts; UserInfoResetSaveCallback receives this
		// activity to act on the result.
		LoadingDialog.show(this);
		ServerApi.updateUserExtraInfo(user, new UserInfoResetSaveCallback(this));
	}
}
