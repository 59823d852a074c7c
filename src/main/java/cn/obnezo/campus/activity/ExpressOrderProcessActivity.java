package cn.obnezo.campus.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.obnezo.campus.R;
import cn.obnezo.campus.fragment.ExpressOrderProcessFragment;

/**
 * 订单详情: hosts ExpressOrderProcessFragment for the order in the "orderId" extra (String). The
 * fragment sets the result (1 after a cancel) and finishes this screen itself.
 */
public class ExpressOrderProcessActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_order_process);
		findViewById(R.id.express_process_back).setOnClickListener(new OrderProcessBackListener(this));
		// a restored fragment is put back by the fragment manager itself
		if (savedInstanceState == null) {
			String orderId = getIntent().getStringExtra("orderId");
			getFragmentManager().beginTransaction()
					.add(R.id.express_process_container, new ExpressOrderProcessFragment(orderId)).commit();
		}
	}
}
