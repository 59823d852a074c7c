/*
 * Copies the check box state into the entry at the captured position, then passes the whole list
 * to the adapter's callback.
 */
package cn.obnezo.common.view;

import android.view.View;

class TrolleyCheckListener implements View.OnClickListener {

	final TrolleyAdapter adapter;
	final int position;
	final TrolleyViewHolder holder;
	TrolleyCheckListener(TrolleyAdapter adapter, int position, TrolleyViewHolder holder){
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	@Override
	public void onClick(View v) {
		adapter.list.get(position).setIsSelected(holder.selectBox.isChecked());
        adapter.callback.onTrolleyChanged(adapter.list);
	}

}
