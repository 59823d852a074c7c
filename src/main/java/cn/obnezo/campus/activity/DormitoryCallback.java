/*
 * Stores the dormitory list loaded for MainActivity through the DormitoryDao singleton, and shows
 * an error code as a long toast. The table is not cleared first, so existing rows stay, and
 * DormitoryDao decides what save does with a repeated dormitory.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.model.Dormitory;
import cn.obnezo.campus.session.DormitoryDao;
import cn.obnezo.common.util.ToastUtil;

import java.util.List;

class DormitoryCallback implements cn.obnezo.campus.callback.DormitoryCallback {
    final MainActivity activity;

    DormitoryCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode) {
        ToastUtil.showLong(activity.context, errorCode);
    }

    @Override
    public void onLoaded(List<Dormitory> results) {
        for (int i = 0; i < results.size(); i++) {
            DormitoryDao.getInstance(activity.context).save(results.get(i));
        }
    }
}
