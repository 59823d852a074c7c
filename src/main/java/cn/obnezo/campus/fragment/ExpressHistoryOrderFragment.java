/*
 * Lists the logged-in user's past express pickup orders in a pull-to-refresh list that can be
 * pulled from both ends. onCreateView inflates the layout and, on first setup, attaches the
 * adapter and listeners and calls loadOrders, which asks the server for a page of history and
 * passes a callback object given this fragment. saveOrders turns a batch of orders into display
 * rows in jsonOrders and stores each order in the local user database. It reads replaceMode and
 * then resets it, so a mode set before a call governs only that one batch.
 */
package cn.obnezo.campus.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.obnezo.campus.AppConfig;
import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.ExpressCompany;
import cn.obnezo.campus.model.ExpressManager;
import cn.obnezo.campus.model.ExpressTake;
import cn.obnezo.campus.session.ExpressCompanyDao;
import cn.obnezo.campus.session.ExpressUserDb;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.view.LoadingDialog;
import cn.obnezo.common.view.pulltorefresh_library.PullToRefreshBase;
import cn.obnezo.common.view.pulltorefresh_library.PullToRefreshListView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class ExpressHistoryOrderFragment extends Fragment {

	Activity activity;
	private final static String logTag = ExpressHistoryOrderFragment.class
			.getSimpleName();
	PullToRefreshListView listView;
	private View rootView;
	ExpressHistoryOrderAdapter adapter;
	private static final int pageSize = AppConfig.pageSize;
	/**
	 * Display rows built by saveOrders, one JSON object per order holding its id, time, company
	 * name, heavy flag, status text and numeric status.
	 */
	JSONArray jsonOrders = new JSONArray();
	ArrayList<ExpressTake> orders;
	private int initialized = 0;
	int weekOffset = 0;
	boolean firstPage = true;
	int pageIndex = 1;
	int replaceMode = 0; // 0: 追加到末尾；否则从头覆盖原有内容

	public ExpressHistoryOrderFragment() {
		initialized = 0;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflator.inflate(R.layout.express_take_order_history_fragment,
				container, false);
		// Setup and the first load run only while initialized is 0, the value the constructor
		// sets.
		if (initialized == 0)
			initListView();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	// 初始化ListView
	private void initListView() {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.orders_express_pullrefresh_listview_history_orders);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new ExpressHistoryOrderAdapter(this);
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new ExpressHistoryOrderRefreshListener(this));
		listView.setOnItemClickListener(new ExpressHistoryOrderItemClickListener(this));
		loadOrders();
	}

	// 加载订单
	final void loadOrders() {
		LoadingDialog.show(activity);

		// 获取数据
		int startIndex = (firstPage ? 0 : weekOffset * 7);
		// User id 0 means not logged in: then no request is sent, and the dialog and the pull end
		// here, as no callback will end them.
		if (SettingsPrefs.getUserId() != 0) {
			// 是否登陆: 是 -> 拉取订单 否 -> null
			ServerApi.getExpressTakeHistory("lastModified", SettingsPrefs
					.getUserId()
					+ "", startIndex, pageSize, "%", "%", "%", new ExpressHistoryOrderDataCallback(this));
		} else {
			LoadingDialog.dismiss(activity);
			listView.onRefreshComplete();
		}
	}

	final void saveOrders(ArrayList<ExpressTake> orders, boolean replace) {
		int position = 0;
		DbUtils companyDb = ExpressCompanyDao.getInstance(activity)
				.getDbUtils();
		DbUtils db = ExpressUserDb.getDbUtils(activity.getApplicationContext());
		// Dropping the table before saving leaves the local store holding only this batch; a
		// failed drop is printed and saving goes on.
		if(replace){
			try {
				db.dropTable(ExpressTake.class);
			} catch (DbException e1) {
				e1.printStackTrace();
			}
		}

		for(int i = 0;i < orders.size(); i++){
			try {
				JSONObject orderObj = new JSONObject();
				try {
					// A DbException here skips to the outer catch, so that order gets neither a
					// row nor a local save. A JSONException only stops filling the object, and the
					// partly filled object is still added.
					ExpressCompany company = companyDb.findById(ExpressCompany.class, orders.get(i).getExpressCompanyId());
					String companyName = company.getName();
					String statusString = getString(ExpressManager.getStatusString(orders.get(i).getStatus()));
					orderObj.put("id", orders.get(i).getId());
					orderObj.put("Time", orders.get(i).getOrderTime());
					orderObj.put("ExpressCompany", companyName);
					orderObj.put("isHeavy", orders.get(i).getIsHeavy());
					orderObj.put("Status", statusString);
					orderObj.put("orderStatus", orders.get(i).getStatus());

				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (replaceMode == 0) {
					jsonOrders.put(orderObj);
				} else {
					try {
						jsonOrders.put(position, orderObj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					position++;
				}
				db.save(orders.get(i));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		// Resetting here makes any non-zero mode apply to a single batch.
		replaceMode = 0;
	}
}
