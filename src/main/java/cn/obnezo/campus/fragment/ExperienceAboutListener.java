/*
 * Opens UrlActivity on click. It passes a title from the about-app string resource and a fixed
 * page address as the TITLE and URL extras.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.R;
import cn.obnezo.campus.activity.UrlActivity;

class ExperienceAboutListener implements View.OnClickListener {

    final UserExperienceFragment fragment;

    ExperienceAboutListener(UserExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Here the intent is built on getActivity(), not on the fragment's activity field.
        Intent intent = new Intent(fragment.getActivity(), UrlActivity.class);
        intent.putExtra("TITLE", fragment.getString(R.string.app_about_title));
        intent.putExtra("URL", "http://campus.obnezo.cn/apps/appset/apptext/aboutmili.html");
        fragment.startActivity(intent);
    }

}
