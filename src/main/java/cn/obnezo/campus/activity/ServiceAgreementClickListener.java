/*
 * Opens the service agreement in UrlActivity on click, passing the title from string resources and
 * the page address under the extras TITLE and URL, the exact keys UrlActivity reads.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.R;

class ServiceAgreementClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ServiceAgreementClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //服务协议
        Intent intent = new Intent(activity.context, UrlActivity.class);
        intent.putExtra("TITLE", activity.getString(R.string.settings_about_emeservice));
        intent.putExtra("URL", "http://app.example/apps/appset/apptext/service.html");
        activity.startActivity(intent);
    }
}
