/*
 * Pops the top entry off the activity's fragment back stack on click, returning from the service
 * terms to the fragment shown before them.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

class ServiceTermsBackListener implements View.OnClickListener {

    final ServiceTermsFragment fragment;

    ServiceTermsBackListener(ServiceTermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().getFragmentManager().popBackStack();
    }

}
