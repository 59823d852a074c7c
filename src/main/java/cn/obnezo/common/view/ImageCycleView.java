/*
 * Horizontal image carousel made of a ViewPager inflated from main_view_pager and a row of
 * indicator dots. setImageResources builds one dot per URL, installs an ImagePagerAdapter and
 * moves the pager far from item 0. The page listener and the adapter both receive this instance
 * and share its package-private fields. startImageCycle and stopImageCycle post or remove one
 * timer Runnable on a Handler.
 */
package cn.obnezo.common.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.obnezo.campus.R;

import java.util.ArrayList;

/**
 * ViewPager实现横向图片滚动
 */
public class ImageCycleView extends LinearLayout {

	public static final String TAG = ImageCycleView.class.getSimpleName();
	private Context mContext;
	private ViewGroup mGroup;

	/**
	 * Package-private, like mImageViews and mImageIndex, so same-package helpers given this view
	 * can read and change them.
	 */
	ViewPager mAdvPager = null;
	private ImagePagerAdapter mAdvAdapter;

	private ImageView mImageView = null;
	ImageView[] mImageViews = null;
	// 当前图片的索引号
	int mImageIndex = 0;
	// 手机密度
	private float mScale;
	// handler
	private Handler mHandler = new Handler();
	// 滚动图片
	private Runnable mImageTimerTask = new AutoScrollTask(this);
		

	public ImageCycleView(Context context) {
		super(context);
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.mContext = context;

		// 获取手机密度
		mScale = context.getResources().getDisplayMetrics().density;
		// 绑定xml
		LayoutInflater.from(context).inflate(R.layout.main_view_pager, this);
		// ViewPager
		mAdvPager = (ViewPager) findViewById(R.id.ad_view_pager);
		// 指定OnPageChangeListener
		mAdvPager.setOnPageChangeListener(new ImageCyclePageListener(
				this));
		// 指示点容器
		mGroup = (ViewGroup) findViewById(R.id.viewGroup);

	}

	/**
	 * 装载图片
	 * 
	 * @param imageUrlList
	 *            ArrayList，要装载的图片
	 * @param cycleViewListener
	 *            ImageCycleListener
	 */
	public void setImageResources(ArrayList<String> imageUrlList,
			final ImageCycleListener cycleViewListener) {
		// 清除所有子视图
		mGroup.removeAllViews();
		// 图片数量
		final int imageCount = imageUrlList.size();
		mImageViews = new ImageView[imageCount];
		for (int i = 0; i < imageCount; i++) {
			mImageView = new ImageView(mContext);
			// An 8dp dot is converted to pixels with rounding: density 2.0 gives 16.5, cast to 16
			// px, and density 1.5 gives 12.5, cast to 12 px.
			int dotSize = (int) (mScale * 8 + 0.5f);
			LayoutParams layoutParams = new LayoutParams(dotSize,
					dotSize);
			layoutParams.setMargins(3, 3, 3, 3);
			mImageView.setLayoutParams(layoutParams);
			// 保持纵横比缩放显示
			mImageView.setAdjustViewBounds(true);
			// 图片轮播索引
			mImageViews[i] = mImageView;
			// Only the first dot starts with the selected drawable; all the others get the
			// unselected one.
			if (i == 0) {
				// 默认选中第一张图片,显示实点
				mImageViews[i]
						.setBackgroundResource(R.drawable.main_icon_position);
			} else {
				// 显示空点
				mImageViews[i]
						.setBackgroundResource(R.drawable.main_icon_position_un);
			}
			mGroup.addView(mImageViews[i]);
		}

		mAdvAdapter = new ImagePagerAdapter(this, mContext, imageUrlList,
				cycleViewListener);
		mAdvPager.setAdapter(mAdvAdapter);
		// Starts at count times 100, so 5 URLs open on item 500, far from item 0; an empty list
		// gives item 0.
		mAdvPager.setCurrentItem(imageUrlList.size() * 100);

	}

	/**
	 * 开始轮播
	 */
	public void startImageCycle() {
		startImageTimerTask();
	}

	/**
	 * 暂停轮播
	 */
	public void stopImageCycle() {
		stopImageTimerTask();
	}

	/**
	 * 开始图片滚动任务
	 */
	final void startImageTimerTask() {
		// Removing first keeps at most one pending post, so repeated start calls do not shorten
		// the 3 second interval.
		stopImageTimerTask();
		// 图片每3秒滚动一次
		mHandler.postDelayed(mImageTimerTask, 3000);
	}

	/**
	 * 停止图片滚动任务
	 */
	final void stopImageTimerTask() {
		mHandler.removeCallbacks(mImageTimerTask);
	}
}
