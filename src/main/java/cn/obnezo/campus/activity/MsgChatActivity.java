/*
 * Chat screen with one peer, whose id arrives as the extra "mSenderId". onCreate must run three
 * steps in order. initDb loads the current user and opens the message tables. loadHistory zeroes
 * the peer's unread count, loads the peer's MsgIM rows and builds the adapter. initViews then
 * shows them and wires input and buttons. sendMessage pushes text to the server, and saveMessage
 * adds it to the list and rewrites the peer's single MsgCenter row. While visible, a
 * MsgChatReceiver is bound to senderId. Back returns senderId with result code 1.
 */
package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.MsgCenter;
import cn.obnezo.campus.model.MsgIM;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.push.PushMessageReceiver;
import cn.obnezo.campus.session.MessageDb;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.common.view.ChatMessageAdapter;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面的Activity
 * 
 */
public class MsgChatActivity extends Activity {

	private static final String TAG = MsgChatActivity.class.getSimpleName();

	private Context context = this;
	/**
	 * Stays -1 when the Intent has no "mSenderId"; the id -1984 gets its own title and
	 * message-center type 4.
	 */
	int senderId = -1;
	/**
	 * 用户
	 */
	private User currentUser;
	/**
	 * 消息对象
	 */
	private List<MsgIM> messages;

	/**
	 * 对方名称
	 */
	String peerName;

	/**
	 * 对方头像
	 */
	String peerHeadImg;
	/**
	 * 对方时间
	 */
	String peerTime;
	/**
	 * 我方头像
	 */
	private String myHeadImg;

	/**
	 * 消息聊天对象
	 */
	ChatMessageAdapter chatAdapter;
	
	/**
	 * 表示存储消息对象的数据
	 */
	private DbUtils dbUtils;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView( R.layout.activity_message_chat );

		// 初始化数据库
		this.initDb();
		// 加载数据
		loadHistory();
		// 初始化控件
		this.initViews();
	}

	/**
	 * 读取之前的历史信息
	 */
	private void loadHistory() {
		Intent intent = getIntent();
		senderId = intent.getIntExtra( "mSenderId", -1 );
		try {
			// 1.当有未读申请信息时进行未读提示删除
			// 获取到数据时进行查询操作，找到这条数据，清零显示
			MsgCenter center = dbUtils.findFirst( Selector.from( MsgCenter.class ).where( "userId", "=", senderId ) );
			if (center != null) {
				center.setNewNum( 0 );
				// Only the newNum column of rows with this userId is written, so the count drops
				// to 0 without touching other fields.
				dbUtils.update( center , WhereBuilder.b("userId", "=", senderId ), "newNum" );
			}

			// 2.查询数据库根据senderId查询所有的数据
			messages = dbUtils.findAll( Selector.from( MsgIM.class ).where("userId", "=", senderId) );
		}catch( DbException e ){
			e.printStackTrace();
		}
		// A history that could not be read shows as an empty chat.
		if (messages == null) {
			messages = new ArrayList<MsgIM>();
		}
		chatAdapter = new ChatMessageAdapter( context , messages );

		// 3.当是申请消息进入聊天界面时交互
		String senderMessage = intent.getStringExtra("SenderMessage");
		// Runs only when the Intent carries "SenderMessage". If no center row exists, a new
		// MsgCenter with no fields set is saved as is.
		if ( senderMessage != null) {
			// 1)删除数据重新加载，解决没办法刷新item的问题
			try {
				// 从消息中心找到对应的item
				MsgCenter center = dbUtils.findFirst( Selector.from( MsgCenter.class ).where("userId", "=", senderId ) );
				MsgCenter newCenter = new MsgCenter();
				if (center != null) {
					newCenter.setUserId(senderId);
					newCenter.setHeadImg(center.getHeadImg());
					newCenter.setUserName(center.getUserName());
					newCenter.setMessage(center.getMessage());
					newCenter.setTime(center.getTime());
					newCenter.setNewNum(0);
					// The rebuilt row always gets type 1, whatever type the old row had.
					newCenter.setMessageType(1);
					dbUtils.delete( center );
				}
				dbUtils.save( newCenter );
			} catch (DbException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 得到消息聊天数据先初始化数据库
	 */
	private void initDb() {
		currentUser = UserDao.getInstance(this).getUserById( SettingsPrefs.getUserId() );
		// 初始化消息对象数据库
		dbUtils = MessageDb.getDbUtils( context );
		try {
			// 创建消息聊天数据表
			dbUtils.createTableIfNotExist( MsgIM.class );
			
			//创建消息中心数据表
			dbUtils.createTableIfNotExist( MsgCenter.class );
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		// 当通过头像进入推送信息的时候进行广播绑定
		PushMessageReceiver.setChatListener( new MsgChatReceiver( this ), senderId );
		super.onResume();
	}

	@Override
	protected void onStop() {
		// 退出的时候进行广播解绑，不然可能会出现绑定所遗漏的情况，进而出错
		PushMessageReceiver.setChatListener( null, 0 );
		super.onStop();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		myHeadImg = this.currentUser.getHeadpic();

		String name;
		// The title is the message_type_4 string for -1984 and the bare id otherwise, e.g. 42 is
		// shown as "42".
		if (senderId == -1984) {		//园丁id=-1984
			name = this.getResources().getString(R.string.message_type_4);
		} else {
			name = String.valueOf( senderId );
		}
		// 在头部显示昵称
		((TextView) this.findViewById(R.id.text_view_title)).setText(name);
		//设置聊天界面的历史信息（消息数据库）
		ListView listView = (ListView) findViewById(R.id.list_chat_view);
		// 1、加载历史消息
		listView.setAdapter( this.chatAdapter );

		// 滑动到最下面
		if (messages.size() != 0){
			// Selecting the last row opens the list scrolled to the newest message.
			listView.setSelection(messages.size() - 1);
		}

		//发送的消息
		EditText inputEdit = (EditText) this.findViewById(R.id.edit_text_input);
		// Kept in a field because sendMessage reads and clears it later.
		this.inputEdit = inputEdit;
		//输入框的键盘动作监听
		inputEdit.setOnEditorActionListener(new MsgChatEditorActionListener( this ));

		//发送键的点击事件（传递消息）
		this.findViewById( R.id.btn_chat_send ).setOnClickListener( new MsgChatSendClickListener( this ) );
		// 点击返回按钮关闭当前Activity
		this.findViewById( R.id.custom_navigation_up ).setOnClickListener( new MsgChatOrderClickListener( this ) );
	}

	/**
	 * 发送消息
	 */
	final void sendMessage() {
		String input = this.inputEdit.getText().toString();
		// Blank input only shows a toast. Other input is pushed to the server first, then saved
		// locally as type 2, and the field is cleared whether or not the save succeeded.
		if (! TextUtils.isEmpty( input ) ) {
			ServerApi.pushMessage( SettingsPrefs.getUserId(), senderId , input, context );
			if (saveMessage( currentUser.getName(), input, 2 )) {
				this.chatAdapter.notifyDataSetChanged();		//刷新
			}
			// 清空输入框内容
			inputEdit.setText( "" );		//输入框无内容
		}else {
			Toast.makeText( this, this.getResources().getString( R.string.input_error ) , Toast.LENGTH_SHORT )
					.show();
		}
	}

	/**
	 * 消息保存 
	 * @param name 用户名称
	 * @param message 信息
	 * @param type 消息类型 1:对方发来的信息 2:自己发出的信息
	 * @return 是否保存成功
	 */
	final boolean saveMessage( String name, String message, int type ) {
		// 1、初始化时间
		SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );

		// 2、保存在内存中
		MsgIM msgIM = new MsgIM();
		msgIM.setMessage( message );
		msgIM.setUserId( senderId );
		msgIM.setName( name );

		// 3、内存添加 
		switch (type) {
			// Type 1 takes its head image and time from peerHeadImg and peerTime, so those must be
			// set before a received message is saved; any type other than 1 or 2 leaves all three
			// fields unset.
			case 1:
				msgIM.setHeadImg( peerHeadImg );
				msgIM.setComMeg( true );
				msgIM.setDateStr( peerTime );
				break;
			case 2:
				msgIM.setHeadImg( this.myHeadImg );
				msgIM.setComMeg( false );
				msgIM.setDateStr( format.format( System.currentTimeMillis() ) );
				break;
		}
		// The message joins the shown list before any database write, so it is displayed even if
		// the saves below fail.
		messages.add( msgIM );
		this.chatAdapter.notifyDataSetChanged();

		MsgCenter msgcenter = new MsgCenter();
		msgcenter.setUserId( senderId );
		// 当senderId为园丁的时候修改其type和name
		if (peerName == null && senderId == -1984) {
			msgcenter.setUserName( this.getResources().getString( R.string.message_type_4 ) );
			msgcenter.setMessageType( 4 );
		} else {
			msgcenter.setHeadImg( peerHeadImg );
			msgcenter.setUserName( peerName );
			msgcenter.setMessageType( 1 );
		}
		msgcenter.setMessage( message );
		// A received message keeps the peer's time; a sent one is stamped with the current local
		// time in the same format.
		if (type == 1) {
			msgcenter.setTime( peerTime );
		} else {
			msgcenter.setTime( format.format( System.currentTimeMillis() ) );
		}
		msgcenter.setNewNum( 0 );

		// 单独处理消息中心数据相关，主要是处理删除和增加
		MsgCenter center = null;
		try {
			//当有相同的数据，删除之前旧的数据
			center = dbUtils.findFirst( Selector.from( MsgCenter.class ).where("userId", "=", senderId ) );
			// When peerName is unknown, the old row's name and head image carry over. The old row
			// is then deleted, so each peer keeps a single center row.
			if (center != null) {
				if (peerName == null) {
					msgcenter.setUserName( center.getUserName() );
					msgcenter.setHeadImg( center.getHeadImg() );
				}
				dbUtils.delete( center );
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		// 4、保存到数据库中
		try {
			// The chat row is saved before the center row, so a failure on the second still leaves
			// the message stored.
			dbUtils.save( msgIM );
			dbUtils.save( msgcenter );
		} catch (DbException e) {
			e.printStackTrace();
			// False means one of the two saves failed. The center row may be missing even though msgIM
			// was saved.
			return false;
		}

		return true;
	}

	private EditText inputEdit;
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// The caller gets result code 1 with the peer id under "orderId".
		intent.putExtra( "orderId", senderId );
		setResult( 1, intent );
		super.onBackPressed();
	}



	@Override
	protected void onDestroy() {
		// Closes the database handle that initDb opened, which every other method of this activity
		// uses.
		dbUtils.close();
		super.onDestroy();
	}
}
