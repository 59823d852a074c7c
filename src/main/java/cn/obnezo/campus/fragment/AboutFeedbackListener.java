/*
 * Opens the feedback screen on click, building a FeedbackAgent on the activity field of the
 * AboutEmeFragment passed in at construction.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

class AboutFeedbackListener implements View.OnClickListener {

    final AboutEmeFragment fragment;

    AboutFeedbackListener(AboutEmeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FeedbackAgent agent = new FeedbackAgent(fragment.activity);
        agent.startFeedbackActivity();
    }

}
