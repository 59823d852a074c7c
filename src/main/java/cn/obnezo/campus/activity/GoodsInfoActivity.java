/*
 * Shows one product's details, taken from the GoodsInfo passed in the launching Intent under the
 * key "goodInfo". onCreate reads that object and then calls initViews. initViews loads the
 * product's web page into a WebView, loads its picture through the global ImageLoader, and fills
 * the description and price texts. setActionBarTitle then replaces the action bar with an inflated
 * title bar. goodsInfo must be set before initViews runs, because every view is filled from it.
 * Clicks on the two buttons and the back arrow are handed to listener objects that receive this
 * activity.
 */
package cn.obnezo.campus.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.GoodsInfo;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * 商品详情Activity
 */
public class GoodsInfoActivity extends Activity {

	private TextView buyNowButton;
	private TextView addTrolleyButton;
	private WebView detailWebView;
	private TextView latestPriceText;			//最新价格
	private TextView historicalPriceText;		//历史价格	前端需要有线划掉
	private TextView goodsInstructionText;		//商品描述
	private ImageView goodsImage;

	/**
	 * Assigned once in onCreate from the Intent extra and read throughout initViews.
	 */
	GoodsInfo goodsInfo;

	Context context;
	String trolleyDbName = "eme_trolley.db";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTheme(R.style.AppThemeWhiteStatusBar);
		this.setContentView(R.layout.activity_goods_info);

		Intent intent = getIntent();
		// The launching Intent must carry this extra; without it goodsInfo is null and initViews
		// throws on its first getter.
		goodsInfo = (GoodsInfo) intent.getSerializableExtra("goodInfo");
		context = this;

		// 初始化控件
		initViews();

		// 设置ActionBar的标题
		setActionBarTitle(getResources().getString(R.string.goods_details_text));
	}

	/**
	 * 商品详情Activity的初始化
	 */
	private void initViews() {
		// 1.获取所有控件的id
		goodsImage = (ImageView) findViewById(R.id.goods_image);
		goodsInstructionText = (TextView) findViewById(R.id.goods_instruction);
		historicalPriceText = (TextView) findViewById(R.id.historical_price);
		latestPriceText = (TextView) findViewById(R.id.latest_price);
		addTrolleyButton = (TextView) findViewById(R.id.add_to_trolley);
		buyNowButton = (TextView) findViewById(R.id.buy_now);
		detailWebView = (WebView) findViewById(R.id.detail_webview);

		//加载一个网页
		String url = goodsInfo.getGoods_url();			// 网页的加载地址
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		WebSettings webSettings = detailWebView.getSettings();
		// An initial scale of 25 percent combined with a wide viewport opens a page laid out for a
		// wide screen zoomed out to fit; zoom support then lets the user enlarge it.
		detailWebView.setInitialScale(25);
		webSettings.setUseWideViewPort(true); // 关键点
		webSettings.setSupportZoom(true); // 支持放大
		// JavaScript is switched on so pages that build their content with scripts still render.
		webSettings.setJavaScriptEnabled(true);
		detailWebView.loadUrl(url);

		//加载图片
		String imageUrl = goodsInfo.getGoods_page();	// 图片的加载地址
		if (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
			imageUrl = "http://" + imageUrl;
		}
		// 1.初始化
		// 创建缓存使用的Cache目录
		File cacheDir = StorageUtils.getOwnCacheDirectory(this, "imageloader/Cache");
		// 创建DisplayImageOptions
		// 用于设置图片加载／解码过程中的选项：下载开始显示的图片
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.mall_item_image_loading)
				.showImageForEmptyUri(R.drawable.mall_item_image_empty)
				.showImageOnFail(R.drawable.mall_item_image_fail)
				.cacheOnDisc(true).cacheInMemory(true).build();

		// 创建ImageLoaderConfiguration
		// 主要是为了设置UIL的全局缓存机制
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				this).discCache(new UnlimitedDiscCache(cacheDir)) // 自定义缓存路径
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// init sets up the process-wide ImageLoader with the unlimited disc cache under cacheDir,
		// MD5-hashed file names and LIFO order, so the newest request is served first;
		// displayImage then uses the options above to show the loading, empty-address or failure
		// drawable.
		ImageLoader.getInstance().init(configuration);
		ImageLoader.getInstance().displayImage(imageUrl, goodsImage, options);

		goodsInstructionText.setText(goodsInfo.getGoods_instruction());
		// Prices are shown with "元" appended, e.g. a price of 99 is displayed as "99元".
		historicalPriceText.setText(goodsInfo.getHistorical_price() + "元");
		//给划掉的字体 加上个中线
		historicalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		latestPriceText.setText(goodsInfo.getLatest_price() + "元");

		//添加点击事件
		addTrolleyButton.setOnClickListener(new GoodsAddToTrolleyCountClickListener(this));
		buyNowButton.setOnClickListener(new GoodsAddToTrolleyClickListener(this));
	}


	/**
	 * 设置 ActionBar 的标题
	 *
	 * @param title 标题
	 */
	private void setActionBarTitle(String title) {
		// Hides the default home, up and title elements and turns on a custom view, which is the
		// only thing the action bar then shows.
		ActionBar ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(false);
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayShowCustomEnabled(true);

		// 自定义返回按钮的点击事件，关闭activity
		View customView = LayoutInflater.from(this).inflate(
				R.layout.custom_title_bar, null);
		// The back arrow in the custom bar hands its clicks to GoodsInfoBackClickListener with
		// this activity.
		customView.findViewById(R.id.custom_navigation_up).setOnClickListener(new GoodsInfoBackClickListener(this));
		// 设置标题
		((TextView) customView.findViewById(R.id.custom_title_textview))
				.setText(title);
		ab.setCustomView(customView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
	}
}
