package cn.obnezo.campus.activity;

import java.util.TimerTask;

class LoadingSplashTask extends TimerTask {
    final LoadingActivity activity;

    LoadingSplashTask(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted through LoadingActivity's handler, so it runs on the UI thread.
        activity.navigateNext();
    }

}
