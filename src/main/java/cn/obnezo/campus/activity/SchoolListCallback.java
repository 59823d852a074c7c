/*
 * Handles the district and school response for a city. It parses both JSON lists and builds
 * searchResults as a grouped list: a type 1 header for each district, followed by its type 0
 * schools. It then installs SchoolListAdapter and SchoolSelectListener on schoolListView.
 */
package cn.obnezo.campus.activity;

import com.google.gson.Gson;

import cn.obnezo.campus.AppApplication;
import cn.obnezo.campus.callback.PairResultCallback;
import cn.obnezo.common.util.ToastUtil;

import java.util.ArrayList;

/**
 * 加载区县和学校列表的回调函数
 */
class SchoolListCallback implements PairResultCallback {
    final SchoolChooseActivity activity;

    SchoolListCallback(SchoolChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorcode) {
        ToastUtil.showLong(activity.activity, errorcode);
    }

    @Override
    public void onResult(String jsonDistricts, String jsonSchools) {
        Gson gson = AppApplication.getInstance().getGson();
        // The schools are parsed first, and each school's district id links it to a district
        // below.
        activity.schoolList = gson.fromJson(jsonSchools, new SchoolListTypeToken(this).getType());
        int count = activity.schoolList.size();
        String[] items = new String[count];
        for (int i = 0; i < count; ++i) {
            items[i] = activity.schoolList.get(i).getName();
        }
        activity.districtList = gson.fromJson(jsonDistricts, new DistrictListTypeToken(this).getType());
        int dcount = activity.districtList.size();
        activity.searchResults = new ArrayList<>();
        activity.searchResults.clear();
        // Districts keep their response order, and schools keep their order within each district.
        // For example, districts A(id 5) and B(id 6) with schools x(5), y(6), z(5) give [A, x, z,
        // B, y].
        for (int i = 0; i < dcount; ++i) {
            boolean added = false;
            for (int j = 0; j < count; ++j) {
                if (activity.schoolList.get(j).getDistrictId() == activity.districtList.get(i)
                        .getId()) {
                    // The header is added just before a district's first matching school, so a
                    // district with no schools gets no row. A school whose district id matches no
                    // district never appears.
                    if (!added) {
                        activity.searchResults.add(new SchoolListItem(1, activity.districtList.get(i)
                                .getName(), activity.districtList.get(i).getId()));
                        added = true;
                    }
                    activity.searchResults.add(new SchoolListItem(0, activity.schoolList.get(j)
                            .getName(), activity.schoolList.get(j).getId()));
                }
            }
        }

        // A new adapter is set on each result, so a fresh search replaces the old rows.
        SchoolListAdapter adapter = new SchoolListAdapter(activity);
        activity.schoolListView.setAdapter(adapter);
        activity.schoolListView.setOnItemClickListener(new SchoolSelectListener(this));
    }
}
