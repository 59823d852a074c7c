/*
 * Inflates the terms layout without attaching it, since the fragment manager adds the returned
 * view to the container itself, and wires the title bar's back button to ServiceTermsBackListener
 * with this fragment.
 */
package cn.obnezo.campus.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.obnezo.campus.R;

/**
 * 服务条款: the terms as text; back pops it.
 */
public class ServiceTermsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_service_terms, container, false);
        rootView.findViewById(R.id.title_back).setOnClickListener(new ServiceTermsBackListener(this));
        return rootView;
    }
}
