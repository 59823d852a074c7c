/*
 * When a row in the province/city list is tapped, the tapped city's id becomes the search keyword,
 * and the school search runs again only if that id differs from the current keyword.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 省市列表项点击回调函数
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityListCallback outer;

    CityItemClickListener(CityListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The keyword holds the id as a decimal string, so city id 12 is compared as "12". Tapping
        // the city that is already selected sends nothing, so a repeat tap does not reload the
        // school list.
        if (!outer.activity.keyword.equals("" + outer.activity.cityList.get(position).getId())) {
            outer.activity.keyword = "" + outer.activity.cityList.get(position).getId();
            // SchoolChooseHandler turns message 102 into searchSchools(keyword). The keyword is
            // set on the line above so the handler reads the new id.
            outer.activity.handler.sendEmptyMessage(102);
        }
    }
}
