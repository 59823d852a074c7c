/*
 * Shows the first-launch guide as a ViewPager holding one inflated page. The page's enter button
 * hands its clicks to GuideEnterClickListener, and GuidePagerAdapter receives the list of pages.
 */
package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页类
 * 
 */
public class GuideActivity extends Activity {

	private static final String TAG = GuideActivity.class.getSimpleName(); // 定义日志标签

	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置内容页面
		setContentView(R.layout.activity_guide);

		// 初始化控件
		initViews();
	}

	/**
	 * 初始化控件
	 */
	public void initViews() {
		LogUtil.logDebug(TAG, "initView()");
		ViewPager viewPager = (ViewPager) findViewById(R.id.guide_pager);

		// 创建一个布局列表
		List<View> views = new ArrayList<View>();
		View guideView = getLayoutInflater().inflate(R.layout.pager_guide, null);
		// The list holds exactly this one page, at index 0.
		views.add(0, guideView);
		// 立即体验按钮
		View enterButton = guideView.findViewById(R.id.guide_enter);

		// 立即体验按钮点击事件
		enterButton.setOnClickListener(new GuideEnterClickListener(this));

		viewPager.setAdapter(new GuidePagerAdapter(this, views));
	}
}
