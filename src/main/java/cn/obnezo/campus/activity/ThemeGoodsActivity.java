package cn.obnezo.campus.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnezo.campus.AppConfig;
import cn.obnezo.campus.R;
import cn.obnezo.campus.model.GoodsInfo;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.view.LoadingDialog;
import cn.obnezo.common.view.ShoppingAdapterNew;

import java.util.List;

/**
 * Grid of goods for one theme, identified by the extras themeID and themeName. The goods arrive
 * through ThemeGoodsCallback.
 */
public class ThemeGoodsActivity extends Activity {

	Context context;
	GridView gridView;
	ShoppingAdapterNew adapter;
	List<GoodsInfo> goods;
	private String themeName;
	/**
	 * Same database file name as ShoppingTrolleyActivity.
	 */
	String dbName = "eme_trolley.db";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.AppTheme);
		setContentView(R.layout.activity_theme_goods_list);
		initGrid();
	}
	
	private void initGrid() {
		gridView=(GridView)findViewById(R.id.theme_goods);
		context = this;
		adapter = new ShoppingAdapterNew(context);
		Intent intent = getIntent();
		String themeID = intent.getStringExtra("themeID");
		themeName=intent.getStringExtra("themeName");

		LogUtil.logVerbose("themeID", themeID);
		
		LoadingDialog.show(context);
		// The loading dialog opens before the request so it covers the wait for
		// ThemeGoodsCallback. The page arguments are sent as text: "0" and AppConfig.pageSize.
		ServerApi.getThemeGoodsInfo(themeID, "0", AppConfig.pageSize + "", new ThemeGoodsCallback(this));
		
		gridView.setOnItemClickListener(new ThemeGoodsItemClickListener(this));
		gridView.setOnItemLongClickListener(new ThemeGoodsItemLongClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.actionbar_theme_goods_list);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
		actionBar.setDisplayShowHomeEnabled(false);
		// These views come from the custom action bar view, so they can only be found after
		// setCustomView.
		ImageView closeButton = (ImageView) findViewById(R.id.htab_left_back);
		ImageView trolleyButton = (ImageView) findViewById(R.id.shop_list_trolley);
		TextView titleView=(TextView) findViewById(R.id.shopping_title);
		// themeName is read in initGrid during onCreate, which runs before the options menu is
		// created.
		titleView.setText(themeName);
		closeButton.setOnClickListener(new ThemeGoodsCloseListener(this));
		trolleyButton.setOnClickListener(new ThemeGoodsTrolleyListener(this));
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
}
