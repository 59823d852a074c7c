package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.common.view.LoadingDialog;

/**
 * 联系代拿员: the courier of an order (extra "mSenderId", int) with a button to chat with them,
 * and the phones of the school's express point from getManagerInfo. ContactCallbackHandler keeps
 * that reply's two values (lph, the long phone, and sph, the short phone) in schoolLongPhone and
 * schoolShortPhone and then calls showExtraButtons.
 */
public class ExpressContactActivity extends Activity {

	Context context = this;
	int senderId;
	String schoolLongPhone;
	String schoolShortPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_contact);
		senderId = getIntent().getIntExtra("mSenderId", 0);
		User user = UserDao.getInstance(context).getUserById(SettingsPrefs.getUserId());

		((TextView) findViewById(R.id.express_contact_sender)).setText(getString(R.string.exp_contact_sender) + senderId);
		findViewById(R.id.express_contact_chat).setOnClickListener(new ContactChatClickListener(this));
		findViewById(R.id.express_contact_close).setOnClickListener(new ContactCloseListener(this));

		LoadingDialog.show(context);
		ServerApi.getManagerInfo(user.getSchID() + "", new ContactCallbackHandler(this));
	}

	/** Shows the school's long and short phone. */
	void showExtraButtons() {
		((TextView) findViewById(R.id.express_contact_long_phone)).setText(getString(R.string.exp_school_long_phone) + schoolLongPhone);
		((TextView) findViewById(R.id.express_contact_short_phone)).setText(getString(R.string.exp_school_short_phone) + schoolShortPhone);
		findViewById(R.id.express_contact_school).setVisibility(View.VISIBLE);
	}
}
