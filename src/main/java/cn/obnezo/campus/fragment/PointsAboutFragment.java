package cn.obnezo.campus.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.obnezo.campus.R;

/**
 * 米粒说明: what points are, how to earn them and what they buy; back pops it.
 */
public class PointsAboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_points_about, container, false);
        rootView.findViewById(R.id.title_back).setOnClickListener(new PointsAboutBackListener(this));
        return rootView;
    }
}
