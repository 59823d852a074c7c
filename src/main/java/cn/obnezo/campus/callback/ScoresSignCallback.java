/*
 * Receives the ScoresSign that ScoresSignHandler decodes, or an error message resource id.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.ScoresSign;

public interface ScoresSignCallback {
	public void onLoaded(ScoresSign sign);

	public void onError(int messageResId);

}
