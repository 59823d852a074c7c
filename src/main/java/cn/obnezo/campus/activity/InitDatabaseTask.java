/*
 * Background task for LoadingActivity that prepares the message database. It makes sure the
 * message-center and chat tables exist, then inserts one tip row into each. Both rows are built
 * from the service-name and tip strings and stamped with the current time. Each database step
 * catches and prints its own DbException, so one failure does not stop the later steps, and the
 * connection is closed at the end.
 */
package cn.obnezo.campus.activity;

import android.os.AsyncTask;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.MsgCenter;
import cn.obnezo.campus.model.MsgIM;
import cn.obnezo.campus.session.MessageDb;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.text.SimpleDateFormat;

class InitDatabaseTask extends AsyncTask {
    final LoadingActivity activity;

    InitDatabaseTask(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        //创建即时通讯所需的需要数据库和表
        DbUtils db = MessageDb.getDbUtils(activity.context);

        // createTableIfNotExist leaves a table that already exists, and its rows, untouched.
        try {
            //在数据库中创建与服务器通讯界面数据表
            db.createTableIfNotExist(MsgCenter.class);

            //在数据库中创建客服对话界面数据表
            db.createTableIfNotExist(MsgIM.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        //在服务中心的数据表中添加今日会话记录
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        MsgCenter msgCenter = new MsgCenter();
        msgCenter.setNewNum(1);
        msgCenter.setMessageType(4);
        msgCenter.setUserName(activity.getResources().getString(R.string.service_name));
        // The same user id is set on the MsgIM row below.
        msgCenter.setUserId(-1984);
        msgCenter.setMessage(activity.getResources().getString(R.string.msg_im_tips));
        // format(Object) accepts the millisecond long as a Number. Each row gets its own
        // timestamp, so the two can differ by a second.
        msgCenter.setTime(dateFormat.format(System.currentTimeMillis()));
        try {
            db.save(msgCenter);
        } catch (DbException e) {
            e.printStackTrace();
        }

        //在客服界面的数据库中添加今日会话记录
        MsgIM msgIM = new MsgIM();
        msgIM.setMessage(activity.getResources().getString(R.string.msg_im_tips));
        msgIM.setUserId(-1984);
        msgIM.setName(activity.getResources().getString(R.string.service_name));
        msgIM.setComMeg(true);
        msgIM.setDateStr(dateFormat.format(System.currentTimeMillis()));
        try {
            db.save(msgIM);
        } catch (DbException e) {
            e.printStackTrace();
        }
        db.close();
        return null;
    }
}
