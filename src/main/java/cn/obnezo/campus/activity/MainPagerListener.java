/*
 * Keeps the three bottom tabs in step with the pager: the selected page's tab is checked and
 * coloured white, and the other two are set to dark gray.
 */
package cn.obnezo.campus.activity;

import android.support.v4.view.ViewPager;

import cn.obnezo.campus.AppConfig;
import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;

class MainPagerListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;
	
	MainPagerListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int index) {
		LogUtil.logDebug(MainActivity.TAG, "viewpager " + index);
		// Page order depends on AppConfig.debugEnabled. With debug on, the pages are 0 main, 1
		// local life and 2 user; with it off, page 1 is the user page, so the local-life branch is
		// reached only in debug.
		if (index == 0) {
			activity.mainTab.setChecked(true);
			activity.mainTab.setTextColor(activity.getResources().getColor(
					R.color.white));
			activity.localLifeTab.setTextColor(activity.getResources()
					.getColor(R.color.color_text_gray_dark));
			activity.userTab.setTextColor(activity.getResources().getColor(
					R.color.color_text_gray_dark));
		} else if (index == 2 || (!AppConfig.debugEnabled && index == 1)) {
			// personal function
			activity.userTab.setChecked(true);
			activity.userTab.setTextColor(activity.getResources().getColor(
					R.color.white));
			activity.mainTab.setTextColor(activity.getResources().getColor(
					R.color.color_text_gray_dark));
			activity.localLifeTab.setTextColor(activity.getResources()
					.getColor(R.color.color_text_gray_dark));
		} else if (index == 1) {
			activity.localLifeTab.setChecked(true);
			activity.localLifeTab.setTextColor(activity.getResources()
					.getColor(R.color.white));
			activity.mainTab.setTextColor(activity.getResources().getColor(
					R.color.color_text_gray_dark));
			activity.userTab.setTextColor(activity.getResources().getColor(
					R.color.color_text_gray_dark));
		}
	}
	
	/**
	 * Left empty; only onPageSelected above updates the tabs.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	/**
	 * Scroll state changes need no tab update, because the final page arrives through
	 * onPageSelected.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
