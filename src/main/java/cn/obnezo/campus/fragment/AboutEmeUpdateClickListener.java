/*
 * Shows a cancellable loading dialog and asks the Umeng update agent for a forced version check;
 * AboutEmeUpdateListener dismisses that dialog when a result arrives.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import cn.obnezo.common.view.LoadingDialog;

import com.umeng.update.UmengUpdateAgent;

class AboutEmeUpdateClickListener implements View.OnClickListener {
    final AboutEmeFragment owner;

    AboutEmeUpdateClickListener(AboutEmeFragment aboutEmeFragment) {
        this.owner = aboutEmeFragment;
    }

    @Override
    public void onClick(View v) {
        LoadingDialog.show(owner.activity, true, null);
        UmengUpdateAgent.forceUpdate(owner.activity);
    }
}
