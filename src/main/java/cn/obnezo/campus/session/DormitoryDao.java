/*
 * Process-wide access to dormitories stored in the "eme_dormitory" database. It is a lazily
 * created singleton whose static DbUtils is opened with the Context passed to the first
 * getInstance call. Database errors are printed and swallowed instead of thrown.
 */
package cn.obnezo.campus.session;

import android.content.Context;

import cn.obnezo.campus.model.Dormitory;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class DormitoryDao {
    private static DormitoryDao instance = null;
    private static DbUtils dbUtils = null;

    private DormitoryDao(Context context) {
        if (dbUtils == null) {
            dbUtils = DbUtils.create(context, "eme_dormitory");
        }
    }

    public static DormitoryDao getInstance(Context context) {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (DormitoryDao.class) {
                if (instance == null) {
                    instance = new DormitoryDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * save dormitory
     * @param dormitory
     */
    public void save(Object dormitory) {
        try {
            dbUtils.save(dormitory);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies names in the order findAll returns the rows; returns null, not an empty array, when
     * findAll throws a DbException.
     */
    public String[] getDormitoryNames() {
        String[] names = null;
        try {
            List<Dormitory> dormitories = dbUtils.findAll(Dormitory.class);
            names = new String[dormitories.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = dormitories.get(i).getName();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return names;
    }

    /**
     * drop the dormitory table
     */
    public void clearTable() {
        try {
            dbUtils.dropTable(Dormitory.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
