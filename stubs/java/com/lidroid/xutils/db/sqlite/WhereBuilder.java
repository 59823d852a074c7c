// Replaces xUtils (com.lidroid.xutils) for this app: a small working replacement, written from the
// app's callers. WhereBuilder is one "column op value" condition; the value is always bound as a
// parameter, never written into the SQL.
package com.lidroid.xutils.db.sqlite;

import java.util.Locale;

public class WhereBuilder {

    private final String sql;
    private final Object[] args;

    private WhereBuilder(String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
    }

    /** A condition such as b("userId", "=", 5). */
    public static WhereBuilder b(String columnName, String op, Object value) {
        String column = quoteName(columnName);
        String operator = op == null ? "" : op.trim().toUpperCase(Locale.US);
        if (value == null) {
            if (operator.equals("=") || operator.equals("==") || operator.equals("IS")) {
                return new WhereBuilder(column + " IS NULL", new Object[0]);
            }
            if (operator.equals("!=") || operator.equals("<>") || operator.equals("IS NOT")) {
                return new WhereBuilder(column + " IS NOT NULL", new Object[0]);
            }
        }
        if (!(operator.equals("=") || operator.equals("==") || operator.equals("!=")
                || operator.equals("<>") || operator.equals("<") || operator.equals("<=")
                || operator.equals(">") || operator.equals(">=") || operator.equals("LIKE")
                || operator.equals("NOT LIKE") || operator.equals("IS") || operator.equals("IS NOT"))) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        return new WhereBuilder(column + " " + operator + " ?", new Object[] {value});
    }

    /** The condition's SQL with ? placeholders (used by DbUtils). */
    public String getSql() {
        return sql;
    }

    /** The values bound to the placeholders of getSql(), in order (used by DbUtils). */
    public Object[] getArgs() {
        return args.clone();
    }

    static String quoteName(String name) {
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("empty column name");
        }
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
