package cn.obnezo.campus.activity;

import android.os.AsyncTask;

/**
 * Fetches ShoppingMessageActivity's deal off the UI thread and shows it on the UI thread.
 */
class DealRequestTask extends AsyncTask<Void, Void, String> {
    final ShoppingMessageActivity activity;

    DealRequestTask(ShoppingMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return activity.requestDeal();
    }

    @Override
    protected void onPostExecute(String response) {
        activity.parseDeal(response);
    }
}
