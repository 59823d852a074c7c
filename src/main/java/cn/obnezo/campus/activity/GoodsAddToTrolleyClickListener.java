/*
 * Puts the shown goods into the trolley database named by GoodsInfoActivity, then opens
 * ShoppingTrolleyActivity. A new row starts with count "1" and a total equal to the latest price.
 * If a row with the same goods id already exists, that row is bumped instead. The trolley screen
 * opens even if the database write failed.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.model.TrolleyInfo;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

class GoodsAddToTrolleyClickListener implements View.OnClickListener {
    final GoodsInfoActivity activity;

    GoodsAddToTrolleyClickListener(GoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrolleyInfo trolleyInfo = new TrolleyInfo(
                activity.goodsInfo.getID(),
                activity.goodsInfo.getGoods_page(),
                activity.goodsInfo.getGoods_name(),
                activity.goodsInfo.getLatest_price(),
                "1",
                activity.goodsInfo.getLatest_price(),
                activity.goodsInfo.getGoods_number(),
                activity.goodsInfo.getGoods_quality());
        DbUtils db = DbUtils.create(activity.getApplicationContext(), activity.trolleyDbName);
        try {
            // Already in the trolley: the stored row is saved again with its count raised by one; a
            // failure is only printed.
            TrolleyInfo old = db.findById(TrolleyInfo.class, activity.goodsInfo.getID());
            if (old != null) {
                int count = Integer.parseInt(old.getCount()) + 1;
                old.setCount(count + "");
                // The total is recomputed from the stored unit price, not the current one. For
                // example, stored price "2.5" with count 2 becoming 3 gives "7.5".
                old.setTotalPrice(count * Double.parseDouble(old.getPrice()) + "");
                // The old row is removed first, so the save below does not meet an existing row
                // with the same id.
                db.deleteById(TrolleyInfo.class, activity.goodsInfo.getID());
                trolleyInfo = old;
            }
            db.save(trolleyInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }

        //同时跳转到购物车
        Intent intent = new Intent();
        intent.setClass(activity.context, ShoppingTrolleyActivity.class);
        activity.startActivity(intent);
    }
}
