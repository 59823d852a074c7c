/*
 * Opens the processing screen for a tapped history order, passing its id as the "orderId" extra
 * and starting it for a result.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.obnezo.campus.model.ExpressTake;

class OrderItemClickListener
		implements AdapterView.OnItemClickListener {
	final ExpressHistoryEvaluationActivity activity;

	OrderItemClickListener(ExpressHistoryEvaluationActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list has a pull-to-refresh header, so positions start at 1
		ExpressTake take = this.activity.expressTakes.get(position - 1);
		Intent intent = new Intent(this.activity.context, ExpressOrderProcessActivity.class);
		intent.putExtra("orderId", take.getId());
		// Request code 0 is the same code RefreshHistoryCallback uses when it opens this screen.
		this.activity.startActivityForResult(intent, 0);
	}
}
