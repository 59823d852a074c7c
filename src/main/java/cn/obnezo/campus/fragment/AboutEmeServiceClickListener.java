/*
 * Opens the service agreement page: a click builds an intent for UrlActivity with a title from a
 * string resource and a fixed page address, then starts it through the owning fragment.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.R;
import cn.obnezo.campus.activity.UrlActivity;

class AboutEmeServiceClickListener implements View.OnClickListener {
    final AboutEmeFragment aboutEmeFragment;

    AboutEmeServiceClickListener(AboutEmeFragment aboutEmeFragment) {
        this.aboutEmeFragment = aboutEmeFragment;
    }

    @Override
    public void onClick(View v) {
        //协议
        Intent intent = new Intent(aboutEmeFragment.activity,
                UrlActivity.class);
        // The TITLE and URL extra keys are the same pair that MainAdListener and
        // UserProtocolClickListener send to UrlActivity.
        intent.putExtra("TITLE",
                aboutEmeFragment.getString(R.string.settings_about_emeservice));
        intent.putExtra("URL",
                "http://app.example/apps/appset/apptext/service.html");
        aboutEmeFragment.startActivity(intent);
    }
}
