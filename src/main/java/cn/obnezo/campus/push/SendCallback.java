/*
 * Notifies the caller through onDone when a push send ends without an error marker.
 */
package cn.obnezo.campus.push;

public interface SendCallback {

	void onDone();
}
