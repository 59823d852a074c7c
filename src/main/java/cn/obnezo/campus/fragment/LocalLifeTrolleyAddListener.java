package cn.obnezo.campus.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.obnezo.campus.model.GoodsInfo;
import cn.obnezo.campus.model.TrolleyInfo;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.util.ToastUtil;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * 长按商品添加到购物车
 */
class LocalLifeTrolleyAddListener implements AdapterView.OnItemLongClickListener {
	final LocalLifeFragmentNew fragment;

	LocalLifeTrolleyAddListener(LocalLifeFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// A new entry starts with count "1", and both price fields set to the latest price.
		GoodsInfo goodsInfo = fragment.goodsList.get(position);
		TrolleyInfo trolleyInfo = new TrolleyInfo(goodsInfo.getID(),
				goodsInfo.getGoods_page(), goodsInfo.getGoods_name(),
				goodsInfo.getLatest_price(), "1", goodsInfo.getLatest_price(),
				goodsInfo.getGoods_number(), goodsInfo.getGoods_quality());
		// Add this goods to trolley
		DbUtils db = DbUtils.create(fragment.context.getApplicationContext(),
				fragment.trolleyDbName);
		
		// Looked up by goods ID. If the lookup throws, this stays null and the goods are added as
		// new.
		TrolleyInfo trolleygoodsInfo = null;
		try {
			trolleygoodsInfo =db.findById(TrolleyInfo.class,
					goodsInfo.getID());
		} catch (DbException e1) {
			LogUtil.logVerbose("exception1", "db");
			e1.printStackTrace();
		}
		if (trolleygoodsInfo != null) {
				// If goods exist,the count+1	
				int newCount = Integer.parseInt(trolleygoodsInfo.getCount()) + 1;
			 	// The count is stored as a string, for example "2" becomes "3". A non-numeric
			 	// count throws NumberFormatException.
			 	trolleygoodsInfo.setCount(newCount+"");
			 	trolleygoodsInfo.setTotalPrice(newCount * Double.parseDouble(trolleygoodsInfo.getPrice()) + "");
				
				// Refresh the DataBase
				try {
					// The row is rewritten in one step under the same ID, so a failure keeps the old
					// row. The +1 toast is shown only when the write succeeds.
					db.saveOrUpdate(trolleygoodsInfo);
					ToastUtil.showShort(fragment.context, "该商品已+1");
				} catch (DbException e) {
					LogUtil.logVerbose("exception2", "db");
					e.printStackTrace();
				}
				LogUtil.logVerbose("count", newCount+"");
			
		} else {
			// add to the DataBase
			try {
				db.save(trolleyInfo);
				// Shown only after save returns without an exception.
				ToastUtil.showShort(fragment.context, "加入购物车成功");
			} catch (DbException e) {
				e.printStackTrace();
			}
			
		}
		// Returning true consumes the long press, so no item click follows.
		return true;
	}

}
