/*
 * Back button of GoodsInfoActivity. Finishing the activity returns to the screen that opened the
 * goods page.
 */
package cn.obnezo.campus.activity;

import android.view.View;

class GoodsInfoBackClickListener implements View.OnClickListener {
    final GoodsInfoActivity activity;

    GoodsInfoBackClickListener(GoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
