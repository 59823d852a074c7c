/*
 * Handles a newly loaded dormitory list. It stores the list on the activity, replaces the cached
 * dormitory table with it, and fills the dormitory spinner with the names before restoring the
 * saved form fields.
 */
package cn.obnezo.campus.activity;

import android.widget.ArrayAdapter;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.DormitoryCallback;
import cn.obnezo.campus.model.Dormitory;
import cn.obnezo.campus.session.DormitoryDao;
import cn.obnezo.common.util.ToastUtil;

import java.util.List;

class DormitoryListCallbackHandler implements DormitoryCallback {
    final ExpressActivity activity;

    DormitoryListCallbackHandler (ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode) {
        // On error the activity's list, the cache and the spinner are left unchanged.
        ToastUtil.showLong(activity.context, errorCode);
    }

    @Override
    public void onLoaded(List<Dormitory> list) {
        activity.dormitories = list;
        // The table is cleared first, so afterwards the cache holds only this list and no rows
        // from earlier loads.
        DormitoryDao.getInstance(activity.context).clearTable();
        int size = activity.dormitories.size();
        String names[] = new String[size];
        for (int i = 0; i < size; i++) {
            DormitoryDao.getInstance(activity.context).save(activity.dormitories.get(i));
            names[i] = activity.dormitories.get(i).getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity.context,
                R.layout.dormitory_spinner_item, names);
        activity.dormSpinner.setAdapter(adapter);
        // restoreFields is called only after the adapter is set, so the spinner already holds
        // these names when it runs.
        activity.restoreFields();
    }
}
