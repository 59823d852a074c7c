/*
 * Message center list. loadMessages opens the message database, creates the MsgCenter table if
 * needed and reads all rows, newest first. initViews shows those rows through MsgCenterAdapter and
 * wires the back arrow and item clicks. Between onResume and onStop, PushMessageReceiver holds a
 * PushMessageSaver and a MsgCenterReloader for this activity; both are cleared on stop.
 * onActivityResult reloads the rows into the same list.
 */
package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.MsgCenter;
import cn.obnezo.campus.push.PushMessageReceiver;
import cn.obnezo.campus.session.MessageDb;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 * 
 */
public class MsgCenterActivity extends Activity {

	//消息适配器
	MsgCenterAdapter messageAdapter;
	//数据库
	DbUtils dbUtils;
	//存储消息中心测数据
	List<MsgCenter> messages;
	final Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView( R.layout.activity_message_center );

		//得到消息中心数据库数据
		loadMessages();
		// 初始化控件
		initViews();
	}

	/**
	 * 得到消息中心数据库数据
	 */
	private void loadMessages() {
		// 创建数据库
		dbUtils = MessageDb.getDbUtils( context );
		// Starting from an empty list means a DbException leaves it empty; findAll's own result
		// may still be null, which initViews checks.
		messages = new ArrayList<MsgCenter>();
		try {
			//创建数据库表
			dbUtils.createTableIfNotExist( MsgCenter.class );
			// 查询所有消息中心数据，按照时间排序
			messages = dbUtils.findAll( Selector.from( MsgCenter.class ).orderBy ( "time",true ) );
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// 点击返回按钮关闭当前Activity
		this.findViewById( R.id.custom_navigation_up ).setOnClickListener( new MsgCenterBackListener( this ) );
		ListView listView = (ListView) this.findViewById(R.id.list_view_message);
		//将消息和数据库链接 
		if (messages != null) {
			messageAdapter = new MsgCenterAdapter( this,messages );
			listView.setAdapter( messageAdapter );
		}
		listView.setOnItemClickListener( new MsgCenterItemClickListener( this ) );
	}

	/**
	 * 回到MsgCenterActivity后获得广播，动态更新messages
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// 当打开消息中心的时候回调，保存数据到消息中心
		PushMessageReceiver.setOrderListener( new PushMessageSaver( this ) );
		PushMessageReceiver.setMessageCallback( new MsgCenterReloader( this ) );
	}

	/**
	 * 从其他界面返回时重新加载消息中心
	 * @param requestCode 请求码
	 * @param resultCode 结果码
	 * @param data 接收到的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// The existing list object is refilled rather than replaced, because the adapter holds
			// it and notifyDataSetChanged only shows changes made to that list.
			messages.clear();
			dbUtils = MessageDb.getDbUtils( context );
			dbUtils.createTableIfNotExist(MsgCenter.class);
			// 查询所有数据
			Selector selector = Selector.from( MsgCenter.class ).orderBy( "time",true );
			List<MsgCenter> list = dbUtils.findAll( selector );
			for (MsgCenter msg : list) {
				messages.add( msg );
			}
			dbUtils.close();
		} catch (DbException e) {
			e.printStackTrace();
		}
		messageAdapter.notifyDataSetChanged();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// 退出界面时候解绑监听，删除数据保存
		PushMessageReceiver.setOrderListener( null );
		PushMessageReceiver.setMessageCallback( null );
	}
}
