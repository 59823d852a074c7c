package cn.obnezo.common.http;

import android.os.AsyncTask;

import cn.obnezo.common.util.LogUtil;

class HttpPostTask extends AsyncTask<String, Integer, String> {

	final HttpPoster poster;

	HttpPostTask(HttpPoster poster) {
		this.poster = poster;
	}
	
	@Override
	protected String doInBackground(String... str) {
		return runPost(str);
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

	protected String runPost(String... str) {
		return poster.post(str[0], str[1]);
	}
	
	protected void handleProgress(Integer... values) {
		super.onProgressUpdate(values);
	}
	
	protected void handleResult(String result) {
		super.onPostExecute(result);
		LogUtil.logError(HttpPoster.TAG, "result:"+result);
		poster.listener.onResult(result);
	}

}
