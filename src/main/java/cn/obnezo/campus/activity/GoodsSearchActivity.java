/*
 * Sets up a product search screen. onCreate inflates the layout, then initViews gets the result
 * grid, creates a ShoppingAdapterNew and wires grid item clicks to a listener. setupActionBar then
 * replaces the action bar with a search bar. Its input field, back arrow and search icon are wired
 * to listener objects that each receive this activity; the fields are left at package access.
 */
package cn.obnezo.campus.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.GoodsInfo;
import cn.obnezo.common.view.ShoppingAdapterNew;

import java.util.List;

/**
 * 商品搜索Activity
 *
 */
public class GoodsSearchActivity extends Activity {

	EditText searchInput;
	GridView goodsGrid;
	Context context;
	ShoppingAdapterNew goodsAdapter;
	List<GoodsInfo> goodsList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTheme(R.style.AppThemeWhiteStatusBar);
		this.setContentView(R.layout.activity_goods_search);
		// initViews runs before setupActionBar, so goodsGrid and goodsAdapter already exist by the
		// time the search icon can be clicked.
		initViews();
		setupActionBar();
	}

	/** * 设置ActionBar样式 */
	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		View customSearchView = LayoutInflater.from(this).inflate(
				R.layout.activity_goods_search_bar, null);
		actionBar.setCustomView(customSearchView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

		// searchInput comes from the inflated bar rather than the content view, so it stays null
		// until setupActionBar has run.
		searchInput = (EditText) customSearchView.findViewById(R.id.search_for_goods);
		searchInput.setHint(R.string.goods_search_input_hint);

		customSearchView.findViewById(R.id.custom_navigation_up).setOnClickListener(new GoodsSearchBackClickListener(this));

		customSearchView.findViewById(R.id.custom_search_image).setOnClickListener(new GoodsSearchClickListener(this));
	}

	/**
	 * 初始化控件
	 */
	void initViews() {

		goodsGrid = (GridView) findViewById(R.id.shopping_grid);
		context = this;
		goodsAdapter = new ShoppingAdapterNew(context);
		// 设置点击商品之后的响应事件
		goodsGrid.setOnItemClickListener(new GoodsSearchItemClickListener(this));
	}
}
