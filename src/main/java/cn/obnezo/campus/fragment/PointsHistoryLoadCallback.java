/*
 * Handles the reply to a points history request. On success it closes the loading dialog, rebuilds
 * the local eme_scores.db cache from the received records, reads back the current user's rows
 * sorted by time, and refreshes the history adapter. On error it closes the dialog and shows the
 * message resource as a toast.
 */
package cn.obnezo.campus.fragment;

import cn.obnezo.campus.callback.ScoresRecordCallback;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.model.ScoresRecord;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

class PointsHistoryLoadCallback implements ScoresRecordCallback {
    final PointsHistoryFragment pointsHistoryFragment;

    PointsHistoryLoadCallback(PointsHistoryFragment pointsHistoryFragment) {
        this.pointsHistoryFragment = pointsHistoryFragment;
    }

    @Override
    public void onLoaded(ArrayList<ScoresRecord> scores) {
        LoadingDialog.dismiss(pointsHistoryFragment.activity);
        pointsHistoryFragment.records = scores;

        DbUtils db = DbUtils.create(pointsHistoryFragment.activity,
                "eme_scores.db");
        try {
            // The table is dropped first, so rows from earlier loads, including any saved for
            // other users, are gone before the fresh set is saved. A failed drop is only printed,
            // and saving continues.
            db.dropTable(ScoresRecord.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        for (ScoresRecord score : pointsHistoryFragment.records) {
            try {
                // Each record is stamped with the current user id so the userId where clause below
                // finds it.
                score.setUserId(SettingsPrefs.getUserId());
                db.save(score);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        try {
            List<ScoresRecord> dbRecords = db.findAll(Selector.from(
                    ScoresRecord.class)
                    .where("userId", "=", SettingsPrefs.getUserId())
                    .orderBy("time"));
            pointsHistoryFragment.records = (ArrayList<ScoresRecord>) dbRecords;
        } catch (DbException e) {
            e.printStackTrace();
        }

        // If findAll returns null, records is null at this point, and it becomes an empty list so
        // the adapter can count it. If the query threw instead, the server list stays in place.
        if (pointsHistoryFragment.records == null) {
            pointsHistoryFragment.records
                    = new ArrayList<ScoresRecord>();
        }

        pointsHistoryFragment.historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int messageId) {
        LoadingDialog.dismiss(pointsHistoryFragment.activity);
        ToastUtil.showShort(pointsHistoryFragment.activity,
                pointsHistoryFragment.activity.getString(messageId));
    }
}
