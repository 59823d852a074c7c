/*
 * Rebuilds the message center list from the local message database and tells the adapter to
 * redraw; the string passed to onResult is ignored.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.model.MsgCenter;
import cn.obnezo.campus.push.ResultListener;
import cn.obnezo.campus.session.MessageDb;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class MsgCenterReloader implements ResultListener {
	final MsgCenterActivity activity;
	
	MsgCenterReloader(MsgCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(String message) {
		try {
			// The list is cleared first, so a DbException leaves it empty or partly filled; the
			// adapter is notified either way.
			activity.messages.clear();
			activity.dbUtils = MessageDb.getDbUtils(activity.context);
			activity.dbUtils.createTableIfNotExist(MsgCenter.class);
			// The second orderBy argument asks xUtils for descending order, so the newest time
			// comes first.
			List<MsgCenter> msgs = activity.dbUtils.findAll(Selector.from(MsgCenter.class).orderBy(
					"time", true));
			for (MsgCenter msg : msgs) {
				activity.messages.add(msg);
			}
			activity.dbUtils.close();
		} catch (DbException e) {
			e.printStackTrace();
		}
		activity.messageAdapter.notifyDataSetChanged();
		
	}
}
