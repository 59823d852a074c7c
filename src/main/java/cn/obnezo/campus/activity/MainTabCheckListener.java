package cn.obnezo.campus.activity;

import android.widget.RadioGroup;

import cn.obnezo.campus.AppConfig;
import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;

/**
 * Works the other way from MainPagerListener: a checked tab moves the pager to its page (main 0,
 * local life 1, user 2, or 1 when the local-life page is absent outside debug).
 */
class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity activity;
	
	MainTabCheckListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		LogUtil.logDebug(MainActivity.TAG, "radioGroup " + checkedId);
		// Any other id leaves the pager where it is.
		if (checkedId == R.id.main_home)
			activity.viewPager.setCurrentItem(0);
		else if (checkedId == R.id.main_explore)
			activity.viewPager.setCurrentItem(1);
		else if (checkedId == R.id.main_user)
			activity.viewPager.setCurrentItem(AppConfig.debugEnabled ? 2 : 1);
	}
}
