/*
 * Opens the goods detail screen for the tapped grid item, passing the chosen GoodsInfo as a
 * serializable extra under the key "goodInfo".
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.obnezo.campus.model.GoodsInfo;

class ThemeGoodsItemClickListener implements OnItemClickListener {

	final ThemeGoodsActivity activity;
	
	ThemeGoodsItemClickListener(ThemeGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// position indexes activity.goods, so that list must be the same one the adapter shows, as
		// set by ThemeGoodsCallback.
		GoodsInfo goodInfo = activity.goods.get(position);
		bundle.putSerializable("goodInfo", goodInfo);
		intent.putExtras(bundle);
		intent.setClass(activity.context, GoodsInfoActivity.class);
		activity.startActivity(intent);
	}

}
