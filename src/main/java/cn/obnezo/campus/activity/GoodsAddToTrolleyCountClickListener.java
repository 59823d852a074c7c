/*
 * Adds the shown goods to the trolley database and stays on the page, reporting the outcome in a
 * short toast. It first looks up the goods id. If a row exists, its count goes up by one and the
 * row is deleted and saved again. Otherwise a new row is saved with count "1" and a total equal to
 * the latest price.
 */
package cn.obnezo.campus.activity;

import android.view.View;

import cn.obnezo.campus.model.TrolleyInfo;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.util.ToastUtil;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

class GoodsAddToTrolleyCountClickListener implements View.OnClickListener {
    final GoodsInfoActivity activity;

    GoodsAddToTrolleyCountClickListener(GoodsInfoActivity activity) {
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
        TrolleyInfo trolleyInfoQuery = null;
        try {
            trolleyInfoQuery = db.findById(TrolleyInfo.class, activity.goodsInfo.getID());
        } catch (DbException e) {
            // A failed lookup leaves trolleyInfoQuery null, so the goods is then handled as not
            // yet in the trolley.
            e.printStackTrace();
        }
        //已在购物车中则数量加一
        if (trolleyInfoQuery != null) {
            int count = Integer.parseInt(trolleyInfoQuery.getCount()) + 1;
            trolleyInfoQuery.setCount(count + "");
            // Example: stored count "1" and price "3.0" give count 2 and total "6.0". The stored
            // price is used, not the latest one.
            trolleyInfoQuery.setTotalPrice(count * Double.parseDouble(trolleyInfoQuery.getPrice()) + "");

            try {
                db.deleteById(TrolleyInfo.class, activity.goodsInfo.getID());
                db.save(trolleyInfoQuery);

            } catch (DbException e) {
                e.printStackTrace();
            }
            // The "+1" toast appears even when the delete or save above failed, because those
            // errors are only printed.
            LogUtil.logVerbose("count", count + "");
            ToastUtil.showShort(activity.context, "该商品已+1");
        } else {
            try {
                db.save(trolleyInfo);
                // This toast follows save inside the try, so it appears only when the insert
                // succeeded.
                ToastUtil.showShort(activity.context, "加入购物车成功");
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
