/*
 * Drives the school picker: onCreate finds the city and school lists, hooks the cancel and search
 * buttons, and hands control to SchoolChooseHandler by sending it message 101. loadCities and
 * searchSchools each start a server request whose callback is given this activity. A school picked
 * on the search page comes back under request code 103 with result 1 and is passed straight on to
 * this activity's caller.
 */
package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.City;
import cn.obnezo.campus.model.District;
import cn.obnezo.campus.model.School;

/**
 * 选择学校：左侧城市列表，右侧按区县分组的学校列表；也可打开学校搜索页。
 * 选中后以结果码 1 返回 id（int）与 name。
 */
public class SchoolChooseActivity extends Activity {
	private static final String TAG = SchoolChooseActivity.class.getSimpleName();

	Activity activity = this;
	/**
	 * 当前城市的 id
	 */
	String keyword = "";
	List<City> cityList;
	List<School> schoolList;
	List<District> districtList;
	/**
	 * Starts as an empty list rather than null, so code can add to it before any search has run.
	 */
	ArrayList<SchoolListItem> searchResults = new ArrayList<>();
	ListView cityListView;
	ListView schoolListView;
	SchoolChooseHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_choose);

		cityListView = (ListView) findViewById(R.id.school_choose_city_list);
		schoolListView = (ListView) findViewById(R.id.school_choose_school_list);
		findViewById(R.id.school_choose_cancel).setOnClickListener(new SchoolChooseCancelListener(this));
		findViewById(R.id.school_choose_search).setOnClickListener(new SchoolSearchOpenListener(this));

		handler = new SchoolChooseHandler(this);
		// What message 101 starts is decided by SchoolChooseHandler, not here.
		handler.sendEmptyMessage(101);
	}

	/**
	 * 加载城市列表
	 */
	void loadCities() {
		ServerApi.getCityList(new CityListCallback(this));
	}

	/**
	 * 加载某城市的区县和学校
	 */
	void searchSchools(String cityId) {
		ServerApi.getSchoolsAndDistrictsByCity(cityId, new SchoolListCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 搜索页选中的学校直接返回给注册页
		if (requestCode == 103 && resultCode == 1) {
			// Reuses the search page's Intent, so its id and name reach the caller unchanged; any
			// other request code or result is ignored.
			setResult(1, data);
			finish();
		}
	}
}
