package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.MsgCenter;
import cn.obnezo.campus.model.MsgOrder;
import cn.obnezo.campus.session.MessageDb;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单物流消息：列出保存的订单消息，点击进入订单进度
 */
public class MsgOrderLogistics extends Activity {

	final Context context = this;
	// 订单消息，按时间倒序
	List<MsgOrder> orders = new ArrayList<MsgOrder>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_express_order_logistics);

		loadOrders();

		this.findViewById(R.id.custom_navigation_up).setOnClickListener(new MsgOrderLogisticsBackListener(this));
		ListView listView = (ListView) this.findViewById(R.id.list_view);
		listView.setAdapter(new MsgOrderAdapter(this, context));
		listView.setOnItemClickListener(new MsgOrderItemClickListener(this));
	}

	/**
	 * 读取订单消息，并把消息中心的订单未读数清零
	 */
	private void loadOrders() {
		DbUtils dbUtils = MessageDb.getDbUtils(context);
		try {
			dbUtils.createTableIfNotExist(MsgOrder.class);
			dbUtils.createTableIfNotExist(MsgCenter.class);
			List<MsgOrder> list = dbUtils.findAll(Selector.from(MsgOrder.class).orderBy("time", true));
			if (list != null) {
				orders.addAll(list);
			}
			MsgCenter center = dbUtils.findFirst(Selector.from(MsgCenter.class).where("messageType", "=", 2));
			if (center != null) {
				center.setNewNum(0);
				dbUtils.update(center, WhereBuilder.b("messageType", "=", 2), "newNum");
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
