package cn.obnezo.campus.session;

import android.content.Context;

import cn.obnezo.campus.model.ScoresSign;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * @desc score sign database manager
 */
public class ScoreSignDb {

    /**
     * 获取 score sign database
     * @param context
     * @return
     */
    public static DbUtils getDbUtils(Context context) {
        return DbUtils.create(context, "eme_score_sign");
    }

    /**
     * 删除dbUtils表并返回
     * @param context
     * @param dbUtils
     * @return
     */
    public static DbUtils resetDbUtils(Context context, DbUtils dbUtils) {
        // Drops the ScoresSign table on the handle passed in, then returns a new handle to the
        // same database. A failed drop is only logged.
        try {
            dbUtils.dropTable(ScoresSign.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return DbUtils.create(context, "eme_score_sign");
    }
}
