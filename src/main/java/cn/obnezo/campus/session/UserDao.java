/*
 * Process-wide access to users in the "eme_user" database. getInstance lazily builds one instance
 * with double-checked locking, and the constructor opens the static DbUtils once, so the Context
 * from the first call is the one used for the database. Every operation catches DbException,
 * prints it and carries on.
 */
package cn.obnezo.campus.session;

import android.content.Context;

import cn.obnezo.campus.model.User;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

public class UserDao {
    private static UserDao instance = null;
    private static DbUtils dbUtils = null;

    private UserDao(Context context) {
        if (dbUtils == null) {
            dbUtils = DbUtils.create(context, "eme_user");
        }
    }

    public static UserDao getInstance(Context context) {
        if (instance == null) {
            synchronized (UserDao.class) {
                if (instance == null) {
                    instance = new UserDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when no user has this id or when the lookup throws.
     */
    public User getUserById(final int id) {
        User user = null;
        try {
            user = dbUtils.findById(User.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * save User
     * @param user
     */
    public void save(Object user) {
        try {
            dbUtils.save(user);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 存在则更新,否则保存
     * @param user
     */
    public void saveOrUpdate(Object user) {
        // Inserts when no row has the object's id, otherwise updates that row.
        try {
            dbUtils.saveOrUpdate(user);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * drop the user table
     */
    public void clearTable() {
        try {
            dbUtils.dropTable(User.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
