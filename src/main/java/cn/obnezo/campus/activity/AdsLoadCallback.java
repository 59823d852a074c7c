/*
 * Saves the advertisement list loaded for LoadingActivity into the xUtils database "eme_ads.db",
 * replacing what was stored, and shows an error code as a long toast. Each ad is saved in its own
 * try, so a failed save is printed, logged like the others and then skipped.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.callback.AdListCallback;
import cn.obnezo.campus.model.Ad;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.util.ToastUtil;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

class AdsLoadCallback implements AdListCallback {
    final LoadingActivity activity;

    AdsLoadCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode) {
        ToastUtil.showLong(activity.context, errorCode);
    }

    @Override
    public void onLoaded(ArrayList<Ad> ads) {
        DbUtils db = DbUtils.create(activity.context, "eme_ads.db");

        //清空广告栏表
        try {
            // Dropping the whole table makes the saves below start from an empty table, so no ads
            // from an earlier load remain.
            db.dropTable(Ad.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        //用新获取的广告数据更新表
        for (Ad ad : ads) {
            try {
                db.save(ad);
            } catch (DbException e) {
                e.printStackTrace();
            }
            LogUtil.logDebug(activity.logTag, ad.toString());
        }
    }
}
