/*
 * Opens ViewOrderInfoActivity from LocalLifeFragment when the attached view is clicked; the intent
 * carries no data.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.ViewOrderInfoActivity;

class LocalLifeOrderClickListener implements View.OnClickListener {
    final LocalLifeFragment fragment;

    LocalLifeOrderClickListener(LocalLifeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    	fragment.startActivity(new Intent().setClass(fragment.context, ViewOrderInfoActivity.class));
    }

}
