/*
 * onCreate binds the text views and the sign button, gets the eme_score_sign database from
 * ScoreSignDb, shows the loading dialog and asks the server for today's state with flag 0, passing
 * this activity to UserSignLoadCallback. The callbacks pick between showSigned and showUnsigned
 * for the display and set the result through setResultOk. loadSignRecord reads the first cached
 * row into signRecord and signCount.
 */
package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.ScoresSign;
import cn.obnezo.campus.session.ScoreSignDb;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.view.LoadingDialog;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

/**
 * 每日签到: asks dailySign.php for today's state (isSign 0) and signs with the button (isSign 1).
 * The last state is cached in eme_score_sign and shown when the server cannot be reached.
 */
public class UserSignActivity extends Activity {
	private static final String TAG = UserSignActivity.class.getSimpleName();

	Context context = this;

	/**
	 * Set in onCreate before the request starts, so it is ready by the time any callback calls
	 * loadSignRecord.
	 */
	DbUtils dbUtils;

	/** The cached sign state; an empty one until something is cached. */
	ScoresSign signRecord = new ScoresSign();

	/** 1 once today is signed. */
	int signCount = 0;

	private TextView continuousText;
	private TextView nextScoreText;
	private TextView bonusText;
	private Button signButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_sign);

		continuousText = (TextView) findViewById(R.id.sign_continuous_text);
		nextScoreText = (TextView) findViewById(R.id.sign_next_score_text);
		bonusText = (TextView) findViewById(R.id.sign_bonus_text);
		signButton = (Button) findViewById(R.id.sign_button);

		findViewById(R.id.back).setOnClickListener(new UserSignCloseListener(this));
		signButton.setOnClickListener(new UserSignButtonListener(this));
		findViewById(R.id.sign_experience).setOnClickListener(new UserSignExperienceListener(this));

		dbUtils = ScoreSignDb.getDbUtils(context);

		LoadingDialog.show(context);
		// The user id becomes a String by concatenation with ""; flag 0 asks for the state without
		// signing.
		ServerApi.dailySign(SettingsPrefs.getUserId() + "", 0, new UserSignLoadCallback(this));
	}

	/** 读取缓存的签到记录 */
	void loadSignRecord() {
		try {
			// Only the first row is read; findFirst gives null when the table is empty.
			ScoresSign cached = dbUtils.findFirst(Selector.from(ScoresSign.class));
			// On null or a DbException the earlier values stay: an empty record and 0 until
			// something is cached.
			if (cached != null) {
				signRecord = cached;
				// signCount takes the cached sign_today value.
				signCount = cached.getSign_today();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	void showSigned(String continuous, String nextScore) {
		continuousText.setText(getString(R.string.uc_sign_continuous, continuous));
		nextScoreText.setText(getString(R.string.uc_sign_next_score_tomorrow, nextScore));
		// Once signed, the bonus line is cleared and the button switches to its signed label.
		bonusText.setText("");
		signButton.setText(R.string.uc_sign_button_signed);
	}

	void showUnsigned(int continuous, int nextScore, int bonusDay) {
		// Each int is turned into text with "" + so the format arguments are strings, e.g. 3
		// becomes "3".
		continuousText.setText(getString(R.string.uc_sign_continuous, "" + continuous));
		nextScoreText.setText(getString(R.string.uc_sign_next_score_today, "" + nextScore));
		bonusText.setText(getString(R.string.uc_sign_bonus_day, "" + bonusDay));
		signButton.setText(R.string.uc_sign_button);
	}

	/** 已签到: MainActivity is told through RESULT_OK. */
	void setResultOk() {
		// setResult only records the code; the caller receives it when this activity finishes.
		setResult(RESULT_OK);
	}
}
