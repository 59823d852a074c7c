package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.net.SignedApiClient;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one deal: it is fetched by id from the deal API, parsed, then shown with its image,
 * current price, struck-through list price and description.
 */
public class ShoppingMessageActivity extends Activity {

	private static String DEAL_URL = "http://api.dianping.com/v1/deal/get_single_deal";
	private static String APP_KEY = "YOUR_APP_KEY";
	private static String APP_SECRET = "YOUR_APP_SECRET";
	ImageView imageView;
	TextView priceView;
	TextView descriptionView;
	TextView listPriceView;

	private String dealId;
	private String title;// 标题
	private String description;// 描述
	private String currentPrice;// 现价
	private String listPrice;// 原价
	private String imageUrl;// 图片的url

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_message);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The caller must pass the deal id as the string extra "id". An intent with no extras
		// makes getExtras return null, and this line throws.
		dealId = bundle.getString("id");

		// Permits everything in the main thread's policy. The deal's HTTP call itself runs off the
		// main thread, in DealRequestTask, which hands the reply to parseDeal.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		imageView = (ImageView) findViewById(R.id.shopping_message_image);
		priceView = (TextView) findViewById(R.id.shopping_message_price);
		descriptionView = (TextView) findViewById(R.id.shopping_message_description);
		listPriceView = (TextView) findViewById(R.id.shopping_message_price1);

		new DealRequestTask(this).execute();

	}

	/** Fetches the deal; a blocking HTTP call, so it runs off the main thread. */
	final String requestDeal() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("deal_id", dealId);
		return SignedApiClient.httpGet(DEAL_URL, APP_KEY, APP_SECRET, params);

	}

	private void showDeal() {

		File cacheDir = StorageUtils.getOwnCacheDirectory(this, "imageloader/Cache");

		// 使用DisplayImageOptions.Builder()创建DisplayImageOptions
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.ic_empty) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.ic_error) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.build();// 创建配置过得DisplayImageOption对象

		// 使用ImageLoaderConfiguration.Builder创建配置ImageLoader
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.discCache(new UnlimitedDiscCache(cacheDir)).threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();// 创建配置ImageLoader(所有的选项都是可选的,只使用那些你想要改变的).
		// ImageLoader is a process-wide singleton, and it is initialised here each time a deal is
		// shown.
		ImageLoader.getInstance().init(config);// 初始化ImageLoader

		ImageLoader.getInstance().displayImage(imageUrl, imageView, options);
		priceView.setText(currentPrice);
		descriptionView.setText(description);
		// Only the list price gets the "元" suffix. The current price is shown exactly as returned.
		listPriceView.setText(listPrice + "元");
		// setFlags replaces every paint flag rather than adding to them, leaving only
		// strike-through.
		listPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}

	final void parseDeal(String response) {// 解析JSON对象

		try {
			JSONObject object = new JSONObject(response);
			JSONArray array = object.getJSONArray("deals");
			// Only the first deal in "deals" is used. An empty array throws JSONException, and the
			// fields keep their previous values.
			JSONObject jsonObject = array.getJSONObject(0);
			title = jsonObject.getString("title");
			description = jsonObject.getString("description");
			currentPrice = "" + jsonObject.getString("current_price");
			imageUrl = jsonObject.getString("image_url");
			listPrice = jsonObject.getString("list_price");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// showDeal runs whether or not parsing succeeded.
		showDeal();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_shopping_message, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
