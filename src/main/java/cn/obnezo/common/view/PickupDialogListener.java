/*
 * Row click handler that asks for confirmation before an item is marked as picked up.
 */
package cn.obnezo.common.view;

import cn.obnezo.campus.R;
import android.view.View;

class PickupDialogListener implements View.OnClickListener{
	final SlidingLeftItemAdapter adapter;
	final SlidingItemHolder holder;
	final int position;
	PickupDialogListener(SlidingLeftItemAdapter adapter, SlidingItemHolder holder,
			int position){
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		// The message is name and title separated by a space, with the amount on the next line.
		adapter.builderMessage = holder.name.getText().toString() + " "
				+ holder.title.getText().toString() + "\n"
				+ holder.amountView.getText().toString();
		adapter.builder.setTitle(R.string.title_order_confirm);
		adapter.builder.setMessage(adapter.builderMessage);
		adapter.builder.setPositiveButton(R.string.string_confirm, new PickupConfirmListener(this));
		adapter.builder.setNegativeButton(R.string.string_cancel, new PickupCancelListener(this));
		// Builder and dialog live on the adapter and are shared with the cancel-order handler, so
		// every field is set again on each click before a new dialog is created.
		adapter.dialog = adapter.builder.create();
		adapter.dialog.show();
	}
	
}
