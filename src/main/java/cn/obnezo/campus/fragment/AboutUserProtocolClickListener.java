/*
 * Opens the user protocol page when clicked. It starts UrlActivity from the owning
 * AboutEmeFragment's activity and passes the label_user_protocol string under the extra key TITLE
 * and a fixed page address under URL.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.R;
import cn.obnezo.campus.activity.UrlActivity;

class AboutUserProtocolClickListener implements View.OnClickListener {

    final AboutEmeFragment fragment;

    AboutUserProtocolClickListener(AboutEmeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, UrlActivity.class);
        intent.putExtra("TITLE", fragment.getString(R.string.label_user_protocol));
        intent.putExtra("URL", "http://campus.example/apps/appset/apptext/userprotocal.html");
        fragment.startActivity(intent);
    }
}
