/*
 * Opens ShoppingTrolleyActivity from LocalLifeFragment on click, using the fragment's activity as
 * the intent context and sending no extras.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.ShoppingTrolleyActivity;

class LocalLifeTrolleyClickListener implements View.OnClickListener {
    final LocalLifeFragment fragment;

    LocalLifeTrolleyClickListener(LocalLifeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    	Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), ShoppingTrolleyActivity.class);
		fragment.startActivity(intent);
    }

}
