/*
 * Back button of GoodsSearchActivity. Finishing the activity returns to the screen that opened the
 * search.
 */
package cn.obnezo.campus.activity;

import android.view.View;

class GoodsSearchBackClickListener implements View.OnClickListener {
    final GoodsSearchActivity activity;

    GoodsSearchBackClickListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
