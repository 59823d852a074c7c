/*
 * Closes the WeChat share screen when its close control is clicked by finishing the activity.
 */
package cn.obnezo.campus.activity;

import android.view.View;

class WeChatShareCloseListener implements View.OnClickListener {

    final WeChatShareActivity activity;

    WeChatShareCloseListener (WeChatShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
