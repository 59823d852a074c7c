package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.ExpressTake;
import cn.obnezo.campus.session.ExpressUserDb;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.view.LoadingDialog;
import cn.obnezo.common.view.pulltorefresh_library.PullToRefreshBase;
import cn.obnezo.common.view.pulltorefresh_library.PullToRefreshListView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 快递历史/物流评价: the user's pickup orders, newest change first, page by page. Pull down reloads
 * the first page, pull up loads the next one. The orders are kept in eme_express_user, where the
 * progress and complaint screens read them. Extras: "come" (int, 1 = opened from a notification)
 * and "orderId" (String, the order to open once the list is loaded).
 */
public class ExpressHistoryEvaluationActivity extends Activity {

	static final String TAG = ExpressHistoryEvaluationActivity.class.getSimpleName();

	static int pageSize = 10;
	static int come = 0;

	Context context = this;
	List<ExpressTake> expressTakes = new ArrayList<ExpressTake>();
	ExpressHistoryAdapter adapter;
	PullToRefreshListView listView;

	int currentPage = 0;
	boolean isLoading = false;
	int offset = 0;
	int lastPage = 0;
	String orderId;

	private Timer timer = new Timer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_history_evaluation);
		come = getIntent().getIntExtra("come", 0);
		orderId = getIntent().getStringExtra("orderId");

		findViewById(R.id.express_history_back).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.express_history_msg_center).setOnClickListener(new OpenMsgCenterClickListener(this));

		listView = (PullToRefreshListView) findViewById(R.id.express_history_list);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new ExpressHistoryAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new ExpressHistoryRefreshListener(this));
		listView.setOnItemClickListener(new OrderItemClickListener(this));

		if (come == 1) {
			// the refresh task opens the order of the notification once the list is in
			timer.schedule(new RefreshHistoryTask(this), 0);
		} else {
			LoadingDialog.show(context);
			loadPage(0);
		}
	}

	/**
	 * Back from an order's progress screen the order may have changed (cancelled, rated...), so
	 * the first page is loaded again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		timer.schedule(new RefreshHistoryTask(this), 0);
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	/** Asks for one page of the user's orders; ExpressHistoryLoadCallback takes the answer. */
	void loadPage(int page) {
		ServerApi.getExpressTakeHistory("lastModified", SettingsPrefs.getUserId() + "", page * pageSize, pageSize,
				"%", "%", "%", new ExpressHistoryLoadCallback(this));
	}

	/**
	 * Writes the orders held to eme_express_user. replace drops the table first, so it then holds
	 * exactly the list; otherwise each order is saved or updated.
	 */
	void refreshDatabase(boolean replace) {
		DbUtils db = ExpressUserDb.getDbUtils(getApplicationContext());
		try {
			if (replace) {
				db.dropTable(ExpressTake.class);
			}
			for (int i = 0; i < expressTakes.size(); i++) {
				db.saveOrUpdate(expressTakes.get(i));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
