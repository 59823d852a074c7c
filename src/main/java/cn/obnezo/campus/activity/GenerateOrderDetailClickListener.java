/*
 * Opens UserInfoResetActivity for a result, passing choose = 7 in the extras. The reply goes to
 * the activity held in GenerateOrderActivity's activity field, under request code 3.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class GenerateOrderDetailClickListener implements View.OnClickListener {
    final GenerateOrderActivity activity;

    GenerateOrderDetailClickListener(GenerateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("choose", 7);
        activity.activity.startActivityForResult(new Intent(activity.activity, UserInfoResetActivity.class).putExtras(bundle), 3);
    }
}
