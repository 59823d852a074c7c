package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.obnezo.campus.R;

/**
 * 支付订单：shows the order (extra "orderID") and hands the payment to AlipayActivity, whose result
 * comes back here.
 */
public class PayActivity extends Activity {

	Context context;
	String orderId;
	private TextView stateText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		context = this;
		orderId = getIntent().getStringExtra("orderID");

		((TextView) findViewById(R.id.pay_order_id)).setText(orderId);
		stateText = (TextView) findViewById(R.id.pay_state);
		findViewById(R.id.pay_alipay).setOnClickListener(new PayClickListener(this));
		findViewById(R.id.pay_cancel).setOnClickListener(new PayCancelListener(this));
		findViewById(R.id.htab_left_back).setOnClickListener(new PayCancelListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 0: AlipayActivity; RESULT_OK means the order was paid.
		if (requestCode == 0) {
			stateText.setText(resultCode == RESULT_OK ? R.string.shop_pay_paid : R.string.shop_pay_unpaid);
		}
	}
}
