/*
 * Opens ShoppingTrolleyActivity from LocalLifeFragmentNew on click, using the fragment's activity
 * as the intent context and sending no extras.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.ShoppingTrolleyActivity;

class LocalLifeTrolleyClickListenerNew implements View.OnClickListener {
    final LocalLifeFragmentNew fragment;

    LocalLifeTrolleyClickListenerNew(LocalLifeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    	Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), ShoppingTrolleyActivity.class);
		fragment.startActivity(intent);
    }

}
