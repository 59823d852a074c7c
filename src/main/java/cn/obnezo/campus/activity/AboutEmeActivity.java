/*
 * Shows an about screen by hosting a single AboutEmeFragment inside layout_container of
 * activity_about_eme; the activity adds no other views or behavior of its own.
 */
package cn.obnezo.campus.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;

import cn.obnezo.campus.R;
import cn.obnezo.campus.fragment.AboutEmeFragment;

public class AboutEmeActivity extends Activity{
    private static final String TAG = AboutEmeActivity.class.getSimpleName();
    private Context context = this;

    /**
     * Static, so each onCreate reassigns it and it holds the manager of the most recently created
     * instance.
     */
    public static FragmentManager fragmentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_eme);

        //fragment模式
        fragmentManager = getFragmentManager();
        // Places a new AboutEmeFragment into layout_container from activity_about_eme. A recreated
        // activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            AboutEmeFragment fragment = new AboutEmeFragment();
            transaction.add(R.id.layout_container, fragment);
            transaction.commit();
        }
    }

}
