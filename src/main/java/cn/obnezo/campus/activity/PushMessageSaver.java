/*
 * Stores an incoming order push in the message center. It builds a type 2 entry, puts it in place
 * of the existing type 2 row, then reloads the list.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.MsgCenter;
import cn.obnezo.campus.push.OrderMessageListener;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

class PushMessageSaver implements OrderMessageListener {
	final MsgCenterActivity activity;
	
	PushMessageSaver(MsgCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOrderMessage(String time, String message, int newNum) {
		MsgCenter msg = new MsgCenter();
		msg.setUserName(activity.context.getString(R.string.txt_order_tip));
		msg.setMessage(message);		
		msg.setTime(time);
		msg.setMessageType(2);
		msg.setNewNum(newNum);
		try {
			// Only the first type 2 row is deleted, so if at most one existed before, at most one
			// remains. activity.dbUtils must already be set.
			MsgCenter orderMsg = activity.dbUtils
					.findFirst(Selector.from(MsgCenter.class)
							.where("messageType", "=", 2));
			if (orderMsg != null) {
				activity.dbUtils.delete(orderMsg);				
			}
			activity.dbUtils.save(msg);
		} catch (DbException e) {
			e.printStackTrace();
		}		
		// The reload runs even after a DbException, and onResult ignores the empty string.
		new MsgCenterReloader(activity).onResult("");
	}
}
