/*
 * Forwards a click to the fragment's PicSelectListener and passes the fragment's root view. When
 * no listener is set, the click does nothing.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

class PicSelectClickListener implements View.OnClickListener {

    final UserInfoFragment fragment;

    PicSelectClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onSelectPic(fragment.rootView);
        }
    }
}
