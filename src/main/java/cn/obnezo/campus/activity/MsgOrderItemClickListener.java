/*
 * Opens the order process screen for a tapped logistics entry, passing its order id as a string
 * under "orderId". It uses startActivity, so no result comes back.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.obnezo.campus.model.MsgOrder;

class MsgOrderItemClickListener implements AdapterView.OnItemClickListener {
	final MsgOrderLogistics logistics;
	
	MsgOrderItemClickListener(MsgOrderLogistics logistics) {
		this.logistics = logistics;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(logistics.context, ExpressOrderProcessActivity.class);
		intent.putExtra("orderId", String.valueOf(logistics.orders.get(position).getOrderId()));
		logistics.startActivity(intent);
	}
}
