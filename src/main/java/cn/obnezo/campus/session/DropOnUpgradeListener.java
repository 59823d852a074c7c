/*
 * Upgrade hook for xUtils databases: it drops the whole database when the new version is 1 or 2
 * and leaves any other version untouched.
 */
package cn.obnezo.campus.session;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

final class DropOnUpgradeListener implements DbUtils.DbUpgradeListener{
    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        switch (newVersion) {
            case 1:
            case 2:
                try {
                    db.dropDb();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
