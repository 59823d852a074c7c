package cn.obnezo.campus.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.TrolleyInfo;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.TrolleyAdapter;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shopping cart screen. The cart lives in the xUtils database eme_trolley.db and is held in items
 * while the screen is open. Every save rewrites the whole table from items.
 */
public class ShoppingTrolleyActivity extends Activity {

	ListView listView;
	TrolleyAdapter adapter;
	List<TrolleyInfo> items;
	DbUtils db;
	private Context context;
	View emptyView;
	private LayoutInflater inflater;
	RelativeLayout bottomBar;
	TextView totalView;
	private String dbName = "eme_trolley.db";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.AppTheme);
		setContentView(R.layout.activity_shopping_trolley);

		initViews();
		setTitleBar(getResources().getString(R.string.shopping_trolley));

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Writes the in-memory cart back when the screen is destroyed, so changes made through the
		// adapter are stored.
		saveToDb();
	}

	void initViews() {
		listView = (ListView) findViewById(R.id.shop_trolley_list);
		totalView = (TextView) findViewById(R.id.shop_trolley_total_kuanxuan);
		bottomBar = (RelativeLayout) findViewById(R.id.shop_trolley_bottom);
		TrolleyChangeListener listener = new TrolleyChangeListener(this);
		adapter = new TrolleyAdapter(this, listener);
		context = this;
		inflater = LayoutInflater.from(context);
		emptyView = inflater.inflate(R.layout.item_trolley_empty_hint, null);
		// ThemeGoodsActivity.dbName uses the same file name.
		db = DbUtils.create(getApplicationContext(), dbName);
		loadFromDb();
		// items is null when loadFromDb failed. The empty hint is added into the list's parent
		// because setEmptyView only switches visibility and does not attach the view.
		if (items != null) {
			adapter.setList(items);
			listView.setAdapter(adapter);
			updateSummary();
		} else {
			((ViewGroup) listView.getParent()).addView(emptyView);
			listView.setEmptyView(emptyView);
			totalView.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
		}
	}

	private boolean hasSelected() {
		for (TrolleyInfo info : items) {
			if (info.getIsSelected())
				return true;
		}
		return false;
	}

	final void checkout() {
		Intent intent = new Intent();
		// Each selected item becomes a map with the keys id, name, count and totalprice. The list
		// is passed as the extra "list".
		ArrayList<Map<String, Object>> group = new ArrayList<Map<String, Object>>();
		for (TrolleyInfo info : items) {
			if (info.getIsSelected()) {
				Map<String, Object> good = new HashMap<String, Object>();
				good.put("id", info.getGoods_number());
				good.put("name", info.getTile());
				good.put("count", info.getCount());
				good.put("totalprice", info.getTotalPrice());
				group.add(good);
			}
		}

		if (group.size() == 0) {
			ToastUtil.showShort(context, "快选择一件商品结算吧");
		} else {
			intent.putExtra("list", group);
			intent.setClass(context, GenerateOrderActivity.class);
			// onActivityResult does not check the request code 2, only the result code.
			startActivityForResult(intent, 2);
			// The cart is saved right away so it is stored even if this activity is destroyed
			// while the order screen is open.
			saveToDb();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On result code 1, the selected items are removed, the cart is saved and this screen
		// closes.
		if (resultCode == 1) {
			int count = items.size();
			for (int i = 0; i < count; i++) {
				if (items.get(i).getIsSelected()) {
					// After remove(i) the next item shifts into index i, so i and count step back
					// by one to check it. For example, with A (selected) and B, A is removed, B
					// moves to index 0 and is checked next.
					items.remove(i);
					i--;
					count--;
				}
			}
			saveToDb();
			updateSummary();
			finish();
		}
	}

	/**
	 * Dropping the table and saving every item again makes removed items disappear from storage. A
	 * failed drop or save is only logged. With no items held (the cart could not be read, or was
	 * cleared, which drops the table itself) the stored cart is left as it is.
	 */
	void saveToDb() {
		if (items == null)
			return;
		try {
			db.dropTable(TrolleyInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (items != null) {
			for (TrolleyInfo info : items) {
				try {
					db.save(info);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}
	}

	void updateSummary() {

		if (items != null && items.size() != 0) {

			int count = 0;
			double total = 0;
			for (TrolleyInfo info : items) {
				if (info.getIsSelected()) {
					// Count and price are stored as text. For example, count "2" and price "3.5"
					// add 2 to count and 7.0 to total. Non-numeric text throws
					// NumberFormatException.
					count += Integer.parseInt(info.getCount());
					total += Double.parseDouble(info.getCount()) * Double.parseDouble(info.getPrice());
				}
			}
			// With nothing selected, the bottom bar becomes a select-all button instead of
			// checkout.
			if (hasSelected()) {
				totalView.setText("￥" + total);
				bottomBar.setOnClickListener(new TrolleyClickListener(this));
			} else {
				totalView.setText("全选");
				bottomBar.setOnClickListener(new SelectAllListener(this));
			}

		} else {
			inflater = LayoutInflater.from(context);
			emptyView = inflater.inflate(R.layout.item_trolley_empty_hint, null);
			((ViewGroup) listView.getParent()).addView(emptyView);
			listView.setEmptyView(emptyView);
			totalView.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
		}
	}

	private void loadFromDb() {
		try {
			items = db.findAll(TrolleyInfo.class);
			LogUtil.logVerbose("DB", "DB is OK");
		} catch (DbException e) {
			e.printStackTrace();
			items = null;
			LogUtil.logVerbose("DB", "something wrong");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.actionbar_shopping_trolley);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
		actionBar.setDisplayShowHomeEnabled(false);
		// These views come from the custom action bar view, so the lookup must follow
		// setCustomView.
		TextView clearText = (TextView) findViewById(R.id.shop_trolley_clear_text);
		ImageView closeButton = (ImageView) findViewById(R.id.htab_left_back);
		closeButton.setOnClickListener(new TrolleyCloseListener(this));
		clearText.setOnClickListener(new ClearTrolleyListener(this));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void setTitleBar(String title) {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		View actionBarView = LayoutInflater.from(this).inflate(R.layout.i_topbar_back_title, null);
		actionBarView.findViewById(R.id.htab_left_back).setOnClickListener(new ShoppingTrolleyCloseListener(this));

		TextView titleView = (TextView) actionBarView.findViewById(R.id.htab_title);
		titleView.setText(title);

		actionBar.setCustomView(actionBarView,
				new ActionBar.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
						Gravity.CENTER_VERTICAL));
	}

}
