package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.model.UserAddress;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;

import java.util.List;
import java.util.Map;

/**
 * 确认订单：the goods chosen in the cart (extra "list": maps with id, name, count and totalprice),
 * the address taken from the user, and the submit that places the order.
 */
public class GenerateOrderActivity extends Activity {

	Activity activity;
	UserAddress address;
	List<Map<String, String>> orderItems;

	private TextView nameText;
	private TextView phoneText;
	private TextView addressText;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_generate_order);
		activity = this;
		// Every value the cart puts into the maps is text.
		orderItems = (List<Map<String, String>>) getIntent().getSerializableExtra("list");

		nameText = (TextView) findViewById(R.id.generate_order_name);
		phoneText = (TextView) findViewById(R.id.generate_order_phone);
		addressText = (TextView) findViewById(R.id.generate_order_address);
		ListView goodsListView = (ListView) findViewById(R.id.generate_order_goods);
		goodsListView.setAdapter(new SimpleAdapter(this, orderItems, R.layout.adapter_order_list,
				new String[] { "name", "count", "totalprice" },
				new int[] { R.id.item_name, R.id.item_quantity, R.id.item_price }));
		double total = 0;
		for (Map<String, String> item : orderItems) {
			total += Double.parseDouble(item.get("totalprice"));
		}
		((TextView) findViewById(R.id.generate_order_total)).setText("￥" + total);

		loadAddress();

		findViewById(R.id.htab_left_back).setOnClickListener(new GenerateOrderCancelClickListener(this));
		findViewById(R.id.generate_order_address_row).setOnClickListener(
				new GenerateOrderDetailClickListener(this));
		findViewById(R.id.generate_order_submit).setOnClickListener(
				new GenerateOrderSubmitClickListener(this));
	}

	/**
	 * The address is the logged-in user's name, phone, school, building and room.
	 */
	private void loadAddress() {
		User user = UserDao.getInstance(this).getUserById(SettingsPrefs.getUserId());
		address = new UserAddress(user.getName(), user.getSchID(), user.getPhone(), "",
				user.getDormitory(), user.getRoom());
		nameText.setText(user.getName());
		phoneText.setText(user.getPhone());
		if (TextUtils.isEmpty(user.getDormitory()) || TextUtils.isEmpty(user.getRoom())) {
			addressText.setText(R.string.shop_order_address_missing);
		} else {
			addressText.setText(user.getSchname() + user.getDormitory() + user.getRoom());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 3: the address was edited in UserInfoResetActivity, which stores the user.
		if (requestCode == 3) {
			loadAddress();
		}
	}
}
