/*
 * Replaces the stored express company list with the one loaded for MainActivity through the
 * ExpressCompanyDao singleton, and shows an error code as a long toast.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.model.ExpressCompany;
import cn.obnezo.campus.session.ExpressCompanyDao;
import cn.obnezo.common.util.ToastUtil;

import java.util.List;

class ExpressCompanyCallback implements cn.obnezo.campus.callback.ExpressCompanyCallback {
    final MainActivity activity;

    ExpressCompanyCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode) {
        ToastUtil.showLong(activity.context, errorCode);
    }

    @Override
    public void onLoaded(List<ExpressCompany> datas) {
        // Clearing first makes the table match the latest load exactly, so an empty result leaves
        // the table empty.
        ExpressCompanyDao.getInstance(activity.context).clearTable();
        for (int i = 0; i < datas.size(); i++) {
            ExpressCompanyDao.getInstance(activity.context).save(datas.get(i));
        }
    }
}
