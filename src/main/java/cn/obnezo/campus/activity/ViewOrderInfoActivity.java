package cn.obnezo.campus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import cn.obnezo.campus.AppConfig;
import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.OrderInfo;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.view.LoadingDialog;
import cn.obnezo.common.view.ViewOrderInfoAdapter;
import cn.obnezo.common.view.pulltorefresh_library.PullToRefreshBase;
import cn.obnezo.common.view.pulltorefresh_library.PullToRefreshListView;

import java.util.List;

/**
 * 我的订单：the user's mall orders, a page at a time. Pulling down reloads the first page, pulling up
 * adds the next one; a tap opens the order.
 */
public class ViewOrderInfoActivity extends Activity {

	Activity activity;
	List<OrderInfo> orders;
	ViewOrderInfoAdapter adapter;
	ListView listView;
	PullToRefreshListView pullRefreshList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_order_info);
		activity = this;
		adapter = new ViewOrderInfoAdapter(this);
		pullRefreshList = (PullToRefreshListView) findViewById(R.id.view_order_list);
		pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		listView = pullRefreshList.getRefreshableView();
		pullRefreshList.setOnRefreshListener(new ViewOrderInfoRefreshListener(this));
		pullRefreshList.setOnLoadMoreListener(new ViewOrderLoadMoreListener(this));
		listView.setOnItemClickListener(new ViewOrderItemClickListener(this));
		findViewById(R.id.htab_left_back).setOnClickListener(new ViewOrderCloseListener(this));

		LoadingDialog.show(this);
		initListView();
	}

	/**
	 * Loads the first page; ViewOrderInfoCallback puts it in place of the list held.
	 */
	void initListView() {
		ServerApi.viewOrderList("" + SettingsPrefs.getUserId(), 0, AppConfig.pageSize,
				new ViewOrderInfoCallback(this));
	}
}
