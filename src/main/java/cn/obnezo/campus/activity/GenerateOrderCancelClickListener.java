/*
 * Cancel button of GenerateOrderActivity. It finishes the activity without setting a result, so a
 * caller waiting for one gets RESULT_CANCELED.
 */
package cn.obnezo.campus.activity;

import android.view.View;

class GenerateOrderCancelClickListener implements View.OnClickListener {
    final GenerateOrderActivity activity;

    GenerateOrderCancelClickListener(GenerateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
