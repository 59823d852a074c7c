/*
 * Delivers a loaded ArrayList of ScoresRecord objects, or an error message resource id.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.ScoresRecord;

import java.util.ArrayList;

public interface ScoresRecordCallback {
	public void onLoaded(ArrayList<ScoresRecord> tsvList);

	public void onError(int messageResId);

}
