package cn.obnezo.campus.activity;

import java.util.TimerTask;

class LoadingSplashTask extends TimerTask {
    final LoadingActivity activity;

    LoadingSplashTask(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer thread, not the UI thread.
        activity.navigateNext();
    }

}
