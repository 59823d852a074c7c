package cn.obnezo.campus.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.fragment.ExpressSenderFragment;
import cn.obnezo.campus.model.Dormitory;
import cn.obnezo.campus.model.ExpressCompany;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;

import java.util.List;

/**
 * 代拿订单 (courier order board): five tabs, each an ExpressSenderFragment: 0 not found (-3),
 * 1 untreated (-1), 2 followed (0), 3 taken by me (1), 4 sent by me (2). The options menu filters
 * the lists by express company and dormitory building; the choice is kept in SettingsPrefs, where
 * the fragments read it.
 */
public class ExpressSenderActivity extends Activity {

	private static final int GROUP_COMPANY = 1;
	private static final int GROUP_DORM = 2;

	Context context = this;
	List<ExpressCompany> companies;
	List<Dormitory> dormitories;
	boolean hasCompanies = false;
	boolean hasDormitories = false;

	private TextView[] tabs;
	private int currentTab = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_sender);
		User user = UserDao.getInstance(context).getUserById(SettingsPrefs.getUserId());

		findViewById(R.id.express_sender_back).setOnClickListener(new SenderFinishClickListener(this));
		findViewById(R.id.express_sender_filter).setOnClickListener(new SenderFilterClickListener(this));
		tabs = new TextView[] { (TextView) findViewById(R.id.express_sender_tab0),
				(TextView) findViewById(R.id.express_sender_tab1), (TextView) findViewById(R.id.express_sender_tab2),
				(TextView) findViewById(R.id.express_sender_tab3), (TextView) findViewById(R.id.express_sender_tab4) };
		tabs[0].setOnClickListener(new SenderTab0ClickListener(this));
		tabs[1].setOnClickListener(new SenderTab1ClickListener(this));
		tabs[2].setOnClickListener(new SenderTab2ClickListener(this));
		tabs[3].setOnClickListener(new SenderTab3ClickListener(this));
		tabs[4].setOnClickListener(new ExpressSenderClickListener(this));

		ServerApi.getExpressCompanies(user.getSchID() + "", new ExpressSenderCompanyCallback(this));
		ServerApi.getSchoolDormitories(user.getSchID() + "", new ExpressSenderDormitoryCallback(this));

		// the untreated orders first
		selectTab(1);
		switchFragment(1, false);
	}

	/** Shows tab index as the current one. */
	void selectTab(int index) {
		for (int i = 0; i < tabs.length; i++) {
			boolean active = i == index;
			tabs[i].setBackgroundColor(getResources().getColor(
					active ? R.color.express_tab_active_color : R.color.express_tab_color));
			tabs[i].setTextColor(getResources().getColor(
					active ? R.color.express_tab_active_text_color : R.color.express_tab_text_color));
		}
	}

	/**
	 * Puts the list of tab index in place of the shown one. The shown tab is left as it is unless
	 * reload is true (then its list is built and loaded again, as after a filter change).
	 */
	void switchFragment(int index, boolean reload) {
		if (index == currentTab && !reload) {
			return;
		}
		currentTab = index;
		Fragment fragment = new ExpressSenderFragment(index);
		getFragmentManager().beginTransaction().replace(R.id.express_sender_container, fragment).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/** The filter menu is built from the companies and dormitories loaded so far. */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		if (hasCompanies && companies != null) {
			String current = SettingsPrefs.getSenderExpressCompany();
			SubMenu sub = menu.addSubMenu(0, 0, 0, R.string.exp_filter_company);
			sub.add(GROUP_COMPANY, 0, 0, R.string.exp_filter_all).setChecked("%".equals(current));
			for (int i = 0; i < companies.size(); i++) {
				String name = companies.get(i).getName();
				sub.add(GROUP_COMPANY, i + 1, i + 1, name).setChecked(name.equals(current));
			}
			sub.setGroupCheckable(GROUP_COMPANY, true, true);
		}
		if (hasDormitories && dormitories != null) {
			String current = SettingsPrefs.getSenderDorm();
			SubMenu sub = menu.addSubMenu(0, 1, 1, R.string.exp_filter_dorm);
			sub.add(GROUP_DORM, 0, 0, R.string.exp_filter_all).setChecked("%".equals(current));
			for (int i = 0; i < dormitories.size(); i++) {
				String name = dormitories.get(i).getName();
				sub.add(GROUP_DORM, i + 1, i + 1, name).setChecked(name.equals(current));
			}
			sub.setGroupCheckable(GROUP_DORM, true, true);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/** A company or dormitory picked ("%" for all) is stored and the shown list loaded again. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int index = item.getItemId() - 1;
		if (item.getGroupId() == GROUP_COMPANY) {
			SettingsPrefs.setSenderExpressCompany(index < 0 ? "%" : companies.get(index).getName());
		} else if (item.getGroupId() == GROUP_DORM) {
			SettingsPrefs.setSenderDorm(index < 0 ? "%" : dormitories.get(index).getName());
		} else {
			return super.onOptionsItemSelected(item);
		}
		switchFragment(currentTab, true);
		return true;
	}
}
