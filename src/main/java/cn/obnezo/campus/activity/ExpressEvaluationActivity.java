package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;

/**
 * 评价: stars and a comment for a delivered order (extra "order_id", String), sent as status 3 by
 * EvaluationSubmitListener.
 */
public class ExpressEvaluationActivity extends Activity {

	Context context = this;
	String orderId;
	User user;
	EditText commentEdit;
	RatingBar ratingBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_evaluation);
		orderId = getIntent().getStringExtra("order_id");
		user = UserDao.getInstance(context).getUserById(SettingsPrefs.getUserId());

		commentEdit = (EditText) findViewById(R.id.express_evaluation_comment);
		ratingBar = (RatingBar) findViewById(R.id.express_evaluation_rating);
		findViewById(R.id.express_evaluation_back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.express_evaluation_submit).setOnClickListener(new EvaluationSubmitListener(this));
	}
}
