/*
 * Replaces the content of content_frame with a new RegisterProtocalFragment, tagged and
 * back-stacked under RegisterProtocalFragment.posKey, so Back returns to the previous fragment.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import cn.obnezo.campus.R;

class WeChatUserRegisterClickListener implements View.OnClickListener {
    final WeChatUserFragment owner;

    WeChatUserRegisterClickListener(WeChatUserFragment weChatUserFragment) {
        this.owner = weChatUserFragment;
    }

    @Override
    public void onClick(View v) {
        RegisterProtocalFragment protocalFragment = new RegisterProtocalFragment();
        // This uses the platform FragmentManager, so content_frame must hold platform fragments,
        // not support-library ones.
        owner.getActivity().getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, protocalFragment, RegisterProtocalFragment.posKey)
                .addToBackStack(RegisterProtocalFragment.posKey)
                .commit();
    }
}
