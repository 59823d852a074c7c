/*
 * Receives the response text of an HttpPoster request, with "" on failure.
 */
package cn.obnezo.common.http;

public interface ResultCallback {

	void onResult(String result);
}
