/*
 * Click handler that only shows the dev_toast string as a short toast over the fragment's
 * activity.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.ToastUtil;

class ToastClickListener implements View.OnClickListener {
    final MainFragment mainFragment;

    ToastClickListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.showShort(mainFragment.activity, R.string.dev_toast);
    }
}
