/*
 * Process-wide access to express companies in the "eme_express_company" database, built as a
 * lazily created singleton with double-checked locking. The static DbUtils is opened once, using
 * the Context from the first getInstance call. Every operation prints and swallows DbException.
 */
package cn.obnezo.campus.session;

import android.content.Context;

import cn.obnezo.campus.model.ExpressCompany;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

public class ExpressCompanyDao {
    private static ExpressCompanyDao instance = null;
    private static DbUtils dbUtils = null;

    private ExpressCompanyDao(Context context) {
        if (dbUtils == null) {
            dbUtils = DbUtils.create(context, "eme_express_company");
        }
    }

    public static ExpressCompanyDao getInstance(Context context) {
        if (instance == null) {
            synchronized (ExpressCompanyDao.class) {
                if (instance == null) {
                    instance = new ExpressCompanyDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * Exposes the shared DbUtils so callers can run queries this class does not wrap; it stays
     * null until getInstance has run once.
     */
    public DbUtils getDbUtils() {
        return dbUtils;
    }

    /**
     * save expressCompany
     * @param expressCompany
     */
    public void save(Object expressCompany) {
        try {
            dbUtils.save(expressCompany);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when no company has this id or the lookup throws a DbException.
     */
    public String getNameById(final int id) {
        String companyName = "";
        try {
            ExpressCompany company = dbUtils.findById(ExpressCompany.class, id);
            if (company != null) {
                companyName = company.getName();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return companyName;
    }

    /**
     * drop the express company table
     */
    public void clearTable() {
        try {
            // After the drop, getNameById yields an empty string on either path, a missing row or
            // a thrown DbException.
            dbUtils.dropTable(ExpressCompany.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
