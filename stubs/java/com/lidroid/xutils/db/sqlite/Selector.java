// Replaces xUtils (com.lidroid.xutils) for this app: a small working replacement, written from the
// app's callers. Selector describes a query on one entity class for DbUtils.findAll/findFirst:
// an optional condition and an optional order.
package com.lidroid.xutils.db.sqlite;

public class Selector<T> {

    private final Class<T> entityType;
    private WhereBuilder whereBuilder;
    private String orderBy;

    private Selector(Class<T> entityType) {
        this.entityType = entityType;
    }

    public static <T> Selector<T> from(Class<T> entityType) {
        return new Selector<T>(entityType);
    }

    public Selector<T> where(String columnName, String op, Object value) {
        this.whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    /** Ascending order on the column. */
    public Selector<T> orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector<T> orderBy(String columnName, boolean desc) {
        this.orderBy = WhereBuilder.quoteName(columnName) + (desc ? " DESC" : " ASC");
        return this;
    }

    /** The entity class queried (used by DbUtils). */
    public Class<T> getEntityType() {
        return entityType;
    }

    /** The condition, or null for all rows (used by DbUtils). */
    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    /** The ORDER BY term, or null for no order (used by DbUtils). */
    public String getOrderBy() {
        return orderBy;
    }
}
