/*
 * Handles a school search response. It parses the schools and builds two lists of the same order:
 * name strings for the ArrayAdapter in resultList, and SchoolItem suggestions that hold the ids.
 */
package cn.obnezo.campus.activity;

import android.widget.ArrayAdapter;

import com.google.gson.Gson;

import cn.obnezo.campus.AppApplication;
import cn.obnezo.campus.callback.MessageTextCallback;
import cn.obnezo.campus.model.School;
import cn.obnezo.common.util.ToastUtil;

import java.util.ArrayList;

/**
 * 学校搜索回调函数
 */
class SchoolSearchCallback implements MessageTextCallback {
    final SchoolSearchActivity activity;

    SchoolSearchCallback(SchoolSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorcode) {
        ToastUtil.showLong(activity.hostActivity, errorcode);
    }

    @Override
    public void onSuccess(String data) {
        Gson gson = AppApplication.getInstance().getGson();
        activity.schools = gson.fromJson(data, new SchoolSearchTypeToken(this).getType());
        String[] items = new String[activity.schools.size()];
        // Row i on screen and suggestions.get(i) describe the same school.
        // SchoolSearchItemClickListener relies on this to map a tapped position back to an id.
        activity.suggestions = new ArrayList<>(activity.schools.size());
        for (int i = 0; i < activity.schools.size(); ++i) {
            School school = activity.schools.get(i);
            items[i] = school.getName();
            activity.suggestions.add(new SchoolItem(school.getName(), school.getId()));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity.hostActivity, android.R.layout.simple_list_item_1,
                items);
        activity.resultList.setAdapter(adapter);
    }
}
