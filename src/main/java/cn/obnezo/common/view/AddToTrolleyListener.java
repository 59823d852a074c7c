/*
 * Click handler that turns the goods entry at a fixed position in the shopping adapter's list into
 * a trolley record, saves it to the local database, and then shows a success toast.
 */
package cn.obnezo.common.view;

import android.view.View;

import cn.obnezo.campus.model.GoodsInfo;
import cn.obnezo.campus.model.TrolleyInfo;
import cn.obnezo.common.util.ToastUtil;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

class AddToTrolleyListener implements View.OnClickListener {
    final ShoppingAdapter adapter;
    final int position;

    AddToTrolleyListener(ShoppingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GoodsInfo good = this.adapter.list.get(position);
        // A new record always starts with count "1", so the latest price is passed both as the
        // unit price and as the total price.
        TrolleyInfo trolley = new TrolleyInfo(good.getID(), good.getGoods_page(), good.getGoods_name(),
                good.getLatest_price(), "1", good.getLatest_price(), good.getGoods_number(),
                good.getGoods_quality());

        try {
            // Saved in the eme_trolley.db database through the application context. On DbException
            // only the stack trace is printed, and no toast appears.
            DbUtils.create(this.adapter.context.getApplicationContext(), "eme_trolley.db").save(trolley);
            ToastUtil.showShort(this.adapter.context, "加入购物车成功");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
