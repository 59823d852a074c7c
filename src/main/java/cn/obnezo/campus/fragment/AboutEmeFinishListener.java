/*
 * Click handler that closes the activity hosting an AboutEmeFragment, so the button works as a
 * close control.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

class AboutEmeFinishListener implements View.OnClickListener {
    final AboutEmeFragment fragment;

    AboutEmeFinishListener(AboutEmeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }

}
