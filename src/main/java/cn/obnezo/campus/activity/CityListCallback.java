/*
 * Handles the province/city list response. It parses the JSON into the activity's cityList and
 * shows the city names in cityListView. It then preselects the first city's id as the keyword,
 * installs the row click listener, and posts message 102 so that the schools for the first city
 * load at once. The shared keyword and handler on SchoolChooseActivity connect this class to
 * CityItemClickListener and SchoolChooseHandler.
 */
package cn.obnezo.campus.activity;

import android.widget.ArrayAdapter;

import com.google.gson.Gson;

import cn.obnezo.campus.AppApplication;
import cn.obnezo.campus.callback.StringCallback;
import cn.obnezo.common.util.ToastUtil;

/**
 * 加载省市列表回调函数
 */
class CityListCallback implements StringCallback {
    final SchoolChooseActivity activity;

    CityListCallback(SchoolChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorcode) {
        // The error code goes straight to ToastUtil, and the list stays as it was.
        ToastUtil.showLong(activity.activity, errorcode);
    }

    @Override
    public void onSuccess(String json) {
        Gson gson = AppApplication.getInstance().getGson();
        // The type token gives Gson the generic List<City> type; a plain List.class would lose the
        // element type.
        activity.cityList = gson.fromJson(json, new CityListTypeToken(this).getType());
        String[] items = new String[activity.cityList.size()];
        for (int i = 0; i < activity.cityList.size(); ++i) {
            items[i] = activity.cityList.get(i).getName();
        }
        // The response must hold at least one city, because get(0) throws on an empty list. The
        // first city becomes the default search target.
        activity.keyword = "" + activity.cityList.get(0).getId();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity.activity,
                android.R.layout.simple_list_item_1, items);
        activity.cityListView.setAdapter(adapter);
        // 省市被选择的回调函数，触发搜索数据，查询学校
        activity.cityListView.setOnItemClickListener(new CityItemClickListener(this));
        // Posting 102 makes the handler search by the keyword just set, so the first city's
        // schools appear without a tap.
        activity.handler.sendEmptyMessage(102);
    }
}
