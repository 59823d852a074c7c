/*
 * Adds the long-pressed goods item to the local trolley table, keyed by the goods ID: a new row
 * starts at count 1, while an existing row has its count raised by one and its total price
 * recomputed. Returning true consumes the long press, so no normal click follows.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import cn.obnezo.campus.model.GoodsInfo;
import cn.obnezo.campus.model.TrolleyInfo;
import cn.obnezo.common.util.ToastUtil;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

class ThemeGoodsItemLongClickListener implements OnItemLongClickListener {
	final ThemeGoodsActivity activity;
	
	ThemeGoodsItemLongClickListener(ThemeGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
		GoodsInfo good = activity.goods.get(position);
		// Built with count "1" and total price equal to the latest price, and used only when no
		// row for this ID exists yet.
		TrolleyInfo trolleyInfo = new TrolleyInfo(good.getID(), good.getGoods_page(),
				good.getGoods_name(), good.getLatest_price(), "1", 
				good.getLatest_price(), good.getGoods_number(), good.getGoods_quality());
		DbUtils dbUtils = DbUtils.create(activity.context.getApplicationContext(), activity.dbName);
		try {
			TrolleyInfo old = dbUtils.findById(TrolleyInfo.class, good.getID());
			if (old != null) {
				// Count and price are stored as strings; e.g. count "2" at price "3.5" becomes
				// count "3" and total "10.5".
				int count = Integer.parseInt(old.getCount()) + 1;
				old.setCount(count + "");
				old.setTotalPrice(count * Double.parseDouble(old.getPrice()) + "");
				// The old row is removed and the updated copy is saved in its place, so one row
				// per goods ID remains.
				dbUtils.deleteById(TrolleyInfo.class, good.getID());
				trolleyInfo = old;
			}
			dbUtils.save(trolleyInfo);
			ToastUtil.showShort(activity.context, old != null ? "该商品已+1" : "加入购物车成功");
		} catch (DbException e) {
			e.printStackTrace();
		}
		return true;
	}
}
