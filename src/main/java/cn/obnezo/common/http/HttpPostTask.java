/*
 * Runs one HttpPoster.post call off the UI thread and hands the response text to the poster's
 * listener on the UI thread.
 */
package cn.obnezo.common.http;

import android.os.AsyncTask;

import cn.obnezo.common.util.LogUtil;

class HttpPostTask extends AsyncTask<String, Integer, String> {

	final HttpPoster poster;

	HttpPostTask(HttpPoster poster) {
		this.poster = poster;
	}
	
	@Override
	protected String doInBackground(String... params) {
		return runPost(params);
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		handleProgress(values);
	}
	
	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected String runPost(String... params) {
		// params[0] is the URL and params[1] is the body, in the order HttpPoster.send passes
		// them.
		return poster.post(params[0], params[1]);
	}
	
	protected void handleProgress(Integer... values) {
		super.onProgressUpdate(values);
	}
	
	protected void handleResult(String result) {
		super.onPostExecute(result);
		LogUtil.logError(HttpPoster.TAG, "result:"+result);
		// Receives "" when post failed or got a status other than 200.
		poster.listener.onResult(result);
	}

}
