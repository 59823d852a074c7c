package cn.obnezo.campus.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.obnezo.campus.R;
import cn.obnezo.campus.fragment.UserExperienceFragment;

/**
 * 我的米粒: starts with UserExperienceFragment in experience_layout; points history and buying
 * points replace it there on the back stack.
 */
public class UserExperienceActivity extends Activity {
    private static final String TAG = UserExperienceActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_experience);

        getFragmentManager().beginTransaction()
                .add(R.id.experience_layout, new UserExperienceFragment())
                .commit();
    }
}
