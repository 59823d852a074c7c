/*
 * Sends the typed chat message when the keyboard's send or done action fires.
 */
package cn.obnezo.campus.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class MsgChatEditorActionListener implements TextView.OnEditorActionListener {
	final MsgChatActivity activity;
	
	MsgChatEditorActionListener(MsgChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
			activity.sendMessage();
		}
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs.
		return false;
	}
}
