package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.common.view.LoadingDialog;
import cn.obnezo.common.view.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 订单详情 of the order given by the extra "number". OrderInfoLoader fills the page and wires the
 * buttons by the order's state: stateText shows the state, orderTimeText the order time, priceText
 * the total.
 */
public class OrderInfoActivity extends Activity {

	Context context;
	String orderNumber;
	int pageState;

	ArrayList<Map<String, String>> goodsList;
	SimpleAdapter goodsAdapter;
	ListView goodsListView;
	ScrollView scrollView;
	PullToRefreshScrollView refreshScroll;

	TextView priceText;
	TextView orderTimeText;
	TextView nameText;
	TextView phoneText;
	TextView addressText;
	TextView remarkText;
	TextView timeText;
	TextView stateText;
	RelativeLayout payLayout;
	RelativeLayout contactLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_info);
		context = this;
		orderNumber = getIntent().getStringExtra("number");

		refreshScroll = (PullToRefreshScrollView) findViewById(R.id.order_info_refresh);
		scrollView = refreshScroll.getRefreshableView();
		refreshScroll.setOnRefreshListener(new OrderInfoRefreshListener(this));
		goodsListView = (ListView) findViewById(R.id.order_info_goods);
		priceText = (TextView) findViewById(R.id.order_info_price);
		orderTimeText = (TextView) findViewById(R.id.order_info_time);
		nameText = (TextView) findViewById(R.id.order_info_name);
		phoneText = (TextView) findViewById(R.id.order_info_phone);
		addressText = (TextView) findViewById(R.id.order_info_address);
		stateText = (TextView) findViewById(R.id.order_info_state);
		remarkText = (TextView) findViewById(R.id.order_info_remark);
		timeText = (TextView) findViewById(R.id.order_info_expand_time);
		payLayout = (RelativeLayout) findViewById(R.id.order_info_pay);
		contactLayout = (RelativeLayout) findViewById(R.id.order_info_contact);
		((TextView) findViewById(R.id.order_info_number)).setText(orderNumber);
		findViewById(R.id.htab_left_back).setOnClickListener(new OrderInfoBackClickListener(this));

		LoadingDialog.show(this);
		initViews();
	}

	/**
	 * Asks for the order; OrderInfoLoader fills the page when it arrives.
	 */
	void initViews() {
		ServerApi.viewOrderInfo(orderNumber, new OrderInfoLoader(this));
	}

	/**
	 * Once the order is paid the bottom button contacts the service.
	 */
	void bindPayClick() {
		((TextView) findViewById(R.id.order_info_pay_text)).setText(R.string.shop_order_contact);
		payLayout.setOnClickListener(new OrderInfoContactClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1: ComfirmRateActivity, which answers 1 once the rating is stored.
		if (requestCode == 1 && resultCode == 1) {
			initViews();
		}
	}
}
