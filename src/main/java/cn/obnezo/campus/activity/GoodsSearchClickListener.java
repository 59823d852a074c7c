/*
 * Search button of GoodsSearchActivity. An empty keyword only shows the search hint as a long
 * toast. Any other text is sent as typed, untrimmed, to ServerApi.filterGoods, and
 * GoodsSearchResultCallback fills the grid with the results.
 */
package cn.obnezo.campus.activity;

import android.text.TextUtils;
import android.view.View;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.common.util.ToastUtil;

class GoodsSearchClickListener implements View.OnClickListener {
    final GoodsSearchActivity activity;

    GoodsSearchClickListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keyword = activity.searchInput.getText().toString();
        if (TextUtils.isEmpty(keyword))
            ToastUtil.showLong(activity.context, R.string.search_goods_hint);
        else
            ServerApi.filterGoods(keyword, new GoodsSearchResultCallback(this));
    }
}
