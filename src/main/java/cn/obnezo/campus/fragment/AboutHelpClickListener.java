/*
 * Opens UrlActivity on click. It passes a title read from the help string resource and a fixed
 * page address as the TITLE and URL extras.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.R;
import cn.obnezo.campus.activity.UrlActivity;

class AboutHelpClickListener implements View.OnClickListener {

    final AboutEmeFragment fragment;

    AboutHelpClickListener(AboutEmeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The intent is built on the fragment's activity field, so that field must be set before
        // the first click arrives.
        Intent intent = new Intent(fragment.activity, UrlActivity.class);
        intent.putExtra("TITLE", fragment.getString(R.string.app_about_help));
        intent.putExtra("URL", "http://campus.obnezo.cn/apps/appset/apptext/commonproblem.html");
        fragment.startActivity(intent);
    }

}
