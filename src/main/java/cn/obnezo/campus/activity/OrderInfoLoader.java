/*
 * Turns the order detail response into the order page. It parses the goods, shows them through a
 * SimpleAdapter and totals their prices, fills in the recipient, then uses the page state to set
 * the bottom texts and decide which bottom actions exist. The click listeners it creates keep this
 * loader and reach the activity through it. Both outcomes dismiss the loading dialog and end the
 * pull-to-refresh, so the refresh indicator stops on either result.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.StringArrayCallback;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

import java.util.Map;

/**
 * Fills the order page from a string array. Index 0 is the page state, 1 the order time, 2 the
 * goods list, and 3 and 4 the name and phone. Indexes 6 and 7 are appended to the school name, and
 * 5 is only checked for being non-empty.
 */
class OrderInfoLoader implements StringArrayCallback {
	final OrderInfoActivity activity;
	
	OrderInfoLoader(OrderInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(int errorCode) {
		LoadingDialog.dismiss(activity.context);
		ToastUtil.showShort(activity.context, errorCode);
		activity.refreshScroll.onRefreshComplete();
	}
	
	@Override
	public void onLoaded(String[] data) {
		LoadingDialog.dismiss(activity.context);
		// solve goodList
		com.google.gson.Gson gson = new com.google.gson.Gson();
		// The goods JSON must be an array of objects with string values. OrderItemsTypeToken
		// supplies the List<Map<String, String>> type, and the adapter below binds its name,
		// amount and price keys to three text views.
		activity.goodsList = gson.fromJson(data[2], new OrderItemsTypeToken(this).getType());
		// 设置下单时间
		activity.orderTimeText.setText(data[1]);
		// 执行适配
		activity.goodsAdapter = new SimpleAdapter(activity.context, activity.goodsList,
				R.layout.adapter_order_list, new String[] { "name", "amount", "price" }, new int[] {
						R.id.item_name, R.id.item_quantity, R.id.item_price });
		// 设置值
		activity.goodsListView.setAdapter(activity.goodsAdapter);
		// resetScrollPosition
		activity.scrollView.smoothScrollTo(0, 0);
		// 计算总价
		double total = 0;
		// Items with a missing or empty price count as zero; for every other item, price times
		// amount is added. For example, price "2.5" with amount "3" plus an item with price ""
		// gives 7.5, shown as ￥7.5.
		for (Map<String, String> goodMap : activity.goodsList) {
			if (goodMap.get("price") == null || goodMap.get("price").equals("")) {
				total += 0.0;
				continue;
			}
			double price = Double.parseDouble(goodMap.get("price"));
			double amount = Double.parseDouble(goodMap.get("amount"));
			total += price * amount;
		}
		activity.priceText.setText("￥" + total);
		// solve地址
		if (!data[3].equals("") && !data[4].equals("") && !data[5].equals("")) {
			// 构造地址
			String name = data[3];
			String phone = data[4];
			// The address is the current user's school name from UserDao followed by data[6] and
			// data[7]. This block runs only when data[3], data[4] and data[5] are all non-empty;
			// otherwise the recipient fields keep their old text.
			String address = UserDao.getInstance(activity.context)
					.getUserById(SettingsPrefs.getUserId()).getSchname() + data[6] + data[7];
			if (name != null && phone != null && address != null) {
				activity.nameText.setText(name);
				activity.phoneText.setText(phone);
				activity.addressText.setText(address);
			}
		}
		// 获取元素//////////////////////////////////////////////////////
		activity.remarkText = (TextView) activity.findViewById(R.id.order_info_remark);
		activity.timeText = (TextView) activity.findViewById(R.id.order_info_expand_time);
		activity.payLayout = (RelativeLayout) activity.findViewById(R.id.order_info_pay);
		activity.contactLayout = (RelativeLayout) activity.findViewById(R.id.order_info_contact);
		// 给底部按钮和文字添加内容;
		activity.pageState = Integer.parseInt(data[0]);
		switch (activity.pageState) {
		// 取消
		case -2:
			// States -2 and -1 both hide the pay and contact areas and differ only in the state
			// text.
			activity.payLayout.setVisibility(View.INVISIBLE);
			activity.contactLayout.setVisibility(View.INVISIBLE);
			activity.stateText.setText(activity.getResources().getString(R.string.txt_order_cancled_local));
			break;
		// 订单超时
		case -1:			
			activity.payLayout.setVisibility(View.INVISIBLE);
			activity.contactLayout.setVisibility(View.INVISIBLE);
			activity.stateText.setText(activity.getResources().getString(R.string.order_info_time_out));
			break;
		// 等待付款
		case 1:			
			// State 1 is the only state that attaches the pay, rate and cancel listeners, each
			// holding this loader.
			activity.remarkText.setText(activity.getResources().getString(R.string.order_info_waiting_for_pay));
			activity.timeText.setText(activity.getResources().getString(
					R.string.order_info_time_out_comfirm));
			activity.stateText.setText(activity.getResources().getString(
					R.string.order_not_confirm));
			// 付款 初始化
			activity.payLayout.setOnClickListener(new OrderInfoPayClickListener(this));
			// 评价
			activity.findViewById(R.id.order_info_code).setOnClickListener(
					new OrderInfoRateClickListener(this));
			// 取消订单
			activity.contactLayout.setOnClickListener(new OrderInfoCancelClickListener(this));
			break;
		// States 2 to 6 hide the contact area and leave the pay area to activity.bindPayClick.
		// Only the state text differs, and states 3 and 4 share theirs.
		case 2:
			activity.remarkText.setText(activity.getResources().getString(
					R.string.order_info_thanks_remarker));
				activity.contactLayout.setVisibility(View.INVISIBLE);
			activity.stateText.setText(activity.getResources().getString(
					R.string.order_not_express));
			activity.bindPayClick();
			break;
		case 3:
			activity.remarkText.setText(activity.getResources().getString(
					R.string.order_info_thanks_remarker));
			activity.contactLayout.setVisibility(View.INVISIBLE);
			activity.stateText.setText(activity.getResources().getString(
					R.string.order_info_submit_paked));
			activity.bindPayClick();
			break;
		case 4:
			activity.remarkText.setText(activity.getResources().getString(
					R.string.order_info_thanks_remarker));
			activity.contactLayout.setVisibility(View.INVISIBLE);
			activity.stateText.setText(activity.getResources().getString(
					R.string.order_info_submit_paked));
			activity.bindPayClick();
			break;
		case 5:
			activity.remarkText.setText(activity.getResources().getString(
					R.string.order_info_thanks_remarker));
			activity.contactLayout.setVisibility(View.INVISIBLE);
			activity.stateText.setText(activity.getResources().getString(
					R.string.order_info_submit_recived));
			activity.bindPayClick();
			break;
		case 6:
			activity.remarkText.setText(activity.getResources().getString(
					R.string.order_info_thanks_remarker));
			activity.contactLayout.setVisibility(View.INVISIBLE);
			activity.stateText.setText(activity.getResources().getString(
					R.string.order_info_waiting_for_comfirmed));
			
			activity.bindPayClick();
			break;
		case 7:
			activity.remarkText.setText(activity.getResources().getString(
					R.string.order_info_thanks_remarker));
			activity.contactLayout.setVisibility(View.INVISIBLE);
			activity.stateText.setText(activity.getResources().getString(
					R.string.order_info_waiting_for_rate));
			// In state 7 the pay area opens the confirm-and-rate screen instead of payment.
			activity.payLayout.setOnClickListener(new OrderInfoConfirmClickListener(this));
			break;
		// State 8 puts the thanks text in stateText rather than remarkText and hides only the pay
		// area.
		case 8:
			activity.stateText.setText(activity.getResources().getString(
					R.string.order_info_thanks_remarker));
			activity.payLayout.setVisibility(View.INVISIBLE);
			break;
		}
		
		activity.refreshScroll.onRefreshComplete();
	}
}
