/*
 * Supplies the main screen's pager pages by creating fragments from a list of classes, one page
 * per class in list order, and lets the activity refresh the user page's avatar.
 */
package cn.obnezo.campus.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import cn.obnezo.campus.R;
import cn.obnezo.campus.fragment.UserFragment;
import cn.obnezo.common.util.LogUtil;

import java.util.ArrayList;

class MainPagerAdapter extends FragmentPagerAdapter {
	final MainActivity activity;
	ArrayList<Class> fragmentClasses;
	
	public MainPagerAdapter(MainActivity activity, FragmentManager fm, ArrayList<Class> fragmentClasses) {
		super(fm);
		this.activity = activity;
		this.fragmentClasses = fragmentClasses;
	}
	
	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		try {
			// Each class needs a public no-argument constructor; if reflection fails, the stack
			// trace is printed and null is returned for that page.
			fragment = (Fragment) fragmentClasses.get(position).getConstructor().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.logInfo("ZZ", "this is getItem pos is " + position);
		return fragment;
	}
	
	@Override
	public int getCount() {
		return fragmentClasses.size();
	}
	
	/**
	 * Only flag 1000 acts, refreshing the avatar. The last page added to R.id.pager (the user page) must be a
	 * UserFragment for the cast.
	 */
	public void refreshUserFragment(int flag) {
		// The fragment is found only once the pager has created it; before that user is null and
		// nothing happens.
		Fragment user = activity.getFragmentManager().findFragmentById(R.id.pager);
		if (user != null) {
			switch (flag) {
			case 1000:
				((UserFragment) user).refreshAvatar();
				break;
			
			default:
				break;
			}
		}
	}
}
