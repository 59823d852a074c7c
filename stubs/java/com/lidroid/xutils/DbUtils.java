// Replaces xUtils (com.lidroid.xutils) for this app: a small working replacement, written from the
// app's callers. DbUtils keeps the app's plain model classes in an SQLite database through
// android.database.sqlite:
// - one table per entity class, named after the class with '.' replaced by '_';
// - one column per non-static, non-transient field of a simple type (String, primitives and their
//   boxes, char, Date, byte[]), inherited fields included, named after the field;
// - the key is the field "id" (or "_id"); an int/long key is generated when it is 0 (and written
//   back into the entity after save), any other key is stored as given;
// - tables are created on the first save (or by createTableIfNotExist); reads of a table that
//   does not exist yet return null (count returns 0);
// - every value goes into the SQL as a bound parameter.
// One DbUtils is kept per database file; close() releases the connection and the next call on the
// same DbUtils opens it again.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DbUtils {

    /** Called when a database is opened with a higher version than the one stored in it. */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();
    private static final Map<Class<?>, Table> TABLES = new HashMap<Class<?>, Table>();

    private final SQLiteOpenHelper helper;
    private final int version;
    private DbUpgradeListener upgradeListener;
    /** The database being upgraded while the upgrade listener runs, else null. */
    private SQLiteDatabase upgrading;

    private DbUtils(Context context, String dbName, int version, DbUpgradeListener listener) {
        this.version = version;
        this.upgradeListener = listener;
        this.helper = new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created when first used.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (upgradeListener == null) {
                    return;
                }
                upgrading = db;
                try {
                    upgradeListener.onUpgrade(DbUtils.this, oldVersion, newVersion);
                } finally {
                    upgrading = null;
                }
            }
        };
    }

    /** The database dbName at version 1. */
    public static DbUtils create(Context context, String dbName) {
        return create(context, dbName, 1, null);
    }

    /** The database dbName at the given version; listener runs when the stored version is lower. */
    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener dbUpgradeListener) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String key = appContext.getDatabasePath(dbName).getAbsolutePath();
        DbUtils db;
        synchronized (INSTANCES) {
            db = INSTANCES.get(key);
            if (db == null || db.version != dbVersion) {
                db = new DbUtils(appContext, dbName, dbVersion, dbUpgradeListener);
                INSTANCES.put(key, db);
            }
        }
        // Opening now runs a pending upgrade before the caller's first use.
        synchronized (db) {
            db.upgradeListener = dbUpgradeListener;
            db.helper.getWritableDatabase();
        }
        return db;
    }

    public synchronized void save(Object entity) throws DbException {
        Table table = table(entity.getClass());
        try {
            SQLiteDatabase db = db();
            createTable(db, table);
            // A generated key is written back into the entity here. In xUtils, save only inserts
            // and leaves the key field as it was, and saveBindingId is the call that writes it
            // back.
            insert(db, table, entity, false);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Inserts the entity, or replaces the row with the same key. */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        Table table = table(entity.getClass());
        try {
            SQLiteDatabase db = db();
            createTable(db, table);
            insert(db, table, entity, true);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** All rows as a java.util.ArrayList, or null when the table does not exist. */
    public synchronized <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(table(entityType), entityType, null, null, null);
    }

    /** The selected rows as a java.util.ArrayList, or null when the table does not exist. */
    public synchronized <T> List<T> findAll(Selector<T> selector) throws DbException {
        Class<T> type = selector.getEntityType();
        return query(table(type), type, selector.getWhereBuilder(), selector.getOrderBy(), null);
    }

    /** The first selected row, or null when there is none or the table does not exist. */
    public synchronized <T> T findFirst(Selector<T> selector) throws DbException {
        Class<T> type = selector.getEntityType();
        List<T> rows = query(table(type), type, selector.getWhereBuilder(), selector.getOrderBy(), "1");
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    /** The row whose key is idValue, or null when there is none or the table does not exist. */
    public synchronized <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        Table table = table(entityType);
        List<T> rows = query(table, entityType, keyWhere(table, idValue), null, "1");
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    /** The number of rows, 0 when the table does not exist. */
    public synchronized long count(Class<?> entityType) throws DbException {
        Table table = table(entityType);
        try {
            SQLiteDatabase db = db();
            if (!tableExists(db, table.name)) {
                return 0;
            }
            SQLiteStatement st = db.compileStatement("SELECT COUNT(*) FROM " + quote(table.name));
            try {
                return st.simpleQueryForLong();
            } finally {
                st.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Deletes the row with the entity's key. */
    public synchronized void delete(Object entity) throws DbException {
        Table table = table(entity.getClass());
        if (table.id == null) {
            throw new DbException(table.name + " has no id field");
        }
        deleteWhere(table, keyWhere(table, get(table.id, entity)));
    }

    public synchronized void deleteById(Class<?> entityType, Object idValue) throws DbException {
        Table table = table(entityType);
        deleteWhere(table, keyWhere(table, idValue));
    }

    /**
     * Sets the given columns (all but the key when none is given) of the rows matching
     * whereBuilder (all rows when null) to the entity's values.
     */
    public synchronized void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames)
            throws DbException {
        Table table = table(entity.getClass());
        List<Field> fields = new ArrayList<Field>();
        if (updateColumnNames == null || updateColumnNames.length == 0) {
            for (Field f : table.columns) {
                if (f != table.id) {
                    fields.add(f);
                }
            }
        } else {
            for (String name : updateColumnNames) {
                Field f = table.column(name);
                if (f == null) {
                    throw new DbException("no column " + name + " in " + table.name);
                }
                fields.add(f);
            }
        }
        if (fields.isEmpty()) {
            return;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(table.name)).append(" SET ");
        List<Object> args = new ArrayList<Object>();
        for (int i = 0; i < fields.size(); i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(fields.get(i).getName())).append(" = ?");
            args.add(get(fields.get(i), entity));
        }
        if (whereBuilder != null) {
            sql.append(" WHERE ").append(whereBuilder.getSql());
            for (Object arg : whereBuilder.getArgs()) {
                args.add(arg);
            }
        }
        try {
            SQLiteDatabase db = db();
            if (!tableExists(db, table.name)) {
                return;
            }
            execute(db, sql.toString(), args);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Drops the entity's table if it exists; the next save creates it again. */
    public synchronized void dropTable(Class<?> entityType) throws DbException {
        Table table = table(entityType);
        try {
            db().execSQL("DROP TABLE IF EXISTS " + quote(table.name));
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Drops every table of the database. */
    public synchronized void dropDb() throws DbException {
        try {
            SQLiteDatabase db = db();
            List<String> names = new ArrayList<String>();
            Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
            try {
                while (c.moveToNext()) {
                    String name = c.getString(0);
                    if (!name.startsWith("sqlite_") && !name.equals("android_metadata")) {
                        names.add(name);
                    }
                }
            } finally {
                c.close();
            }
            for (String name : names) {
                db.execSQL("DROP TABLE IF EXISTS " + quote(name));
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public synchronized void createTableIfNotExist(Class<?> entityType) throws DbException {
        Table table = table(entityType);
        try {
            createTable(db(), table);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /** Closes the connection; a later call on this DbUtils opens it again. */
    public synchronized void close() {
        // This instance stays in the shared map, and its next call opens the database again. In
        // xUtils, close also removes the instance from its map, so a later create builds a new
        // one.
        helper.close();
    }

    // ---- internals ----

    private SQLiteDatabase db() {
        return upgrading != null ? upgrading : helper.getWritableDatabase();
    }

    private static boolean tableExists(SQLiteDatabase db, String name) {
        SQLiteStatement st = db.compileStatement(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?");
        try {
            st.bindString(1, name);
            return st.simpleQueryForLong() > 0;
        } finally {
            st.close();
        }
    }

    private static void createTable(SQLiteDatabase db, Table table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
        for (int i = 0; i < table.columns.size(); i++) {
            Field f = table.columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
            if (f == table.id) {
                sql.append(table.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        sql.append(')');
        db.execSQL(sql.toString());
    }

    private static void insert(SQLiteDatabase db, Table table, Object entity, boolean replace) throws DbException {
        boolean generateId = table.autoId && isUnsetId(get(table.id, entity));
        StringBuilder sql = new StringBuilder(replace ? "INSERT OR REPLACE INTO " : "INSERT INTO ");
        sql.append(quote(table.name)).append(" (");
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<Object>();
        for (Field f : table.columns) {
            if (generateId && f == table.id) {
                continue;
            }
            if (!args.isEmpty()) {
                sql.append(", ");
                marks.append(", ");
            }
            sql.append(quote(f.getName()));
            marks.append('?');
            args.add(get(f, entity));
        }
        if (args.isEmpty()) {
            sql.setLength(0);
            sql.append(replace ? "INSERT OR REPLACE INTO " : "INSERT INTO ").append(quote(table.name))
                    .append(" DEFAULT VALUES");
        } else {
            sql.append(") VALUES (").append(marks).append(')');
        }
        SQLiteStatement st = db.compileStatement(sql.toString());
        long rowId;
        try {
            for (int i = 0; i < args.size(); i++) {
                bind(st, i + 1, args.get(i));
            }
            rowId = st.executeInsert();
        } finally {
            st.close();
        }
        if (rowId == -1) {
            throw new DbException("insert into " + table.name + " failed");
        }
        if (generateId) {
            set(table.id, entity, rowId);
        }
    }

    private static boolean isUnsetId(Object id) {
        return id == null || ((Number) id).longValue() == 0;
    }

    private void deleteWhere(Table table, WhereBuilder where) throws DbException {
        try {
            SQLiteDatabase db = db();
            if (!tableExists(db, table.name)) {
                return;
            }
            List<Object> args = new ArrayList<Object>();
            for (Object arg : where.getArgs()) {
                args.add(arg);
            }
            execute(db, "DELETE FROM " + quote(table.name) + " WHERE " + where.getSql(), args);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private static WhereBuilder keyWhere(Table table, Object idValue) throws DbException {
        if (table.id == null) {
            throw new DbException(table.name + " has no id field");
        }
        return WhereBuilder.b(table.id.getName(), "=", idValue);
    }

    private static void execute(SQLiteDatabase db, String sql, List<Object> args) {
        SQLiteStatement st = db.compileStatement(sql);
        try {
            for (int i = 0; i < args.size(); i++) {
                bind(st, i + 1, args.get(i));
            }
            st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    private <T> List<T> query(Table table, Class<T> type, WhereBuilder where, String orderBy, String limit)
            throws DbException {
        try {
            SQLiteDatabase db = db();
            if (!tableExists(db, table.name)) {
                return null;
            }
            StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table.name));
            final Object[] args = where == null ? new Object[0] : where.getArgs();
            if (where != null) {
                sql.append(" WHERE ").append(where.getSql());
            }
            if (orderBy != null) {
                sql.append(" ORDER BY ").append(orderBy);
            }
            if (limit != null) {
                sql.append(" LIMIT ").append(limit);
            }
            Cursor c = db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
                @Override
                public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable,
                        SQLiteQuery query) {
                    for (int i = 0; i < args.length; i++) {
                        bind(query, i + 1, args[i]);
                    }
                    return new SQLiteCursor(driver, editTable, query);
                }
            }, sql.toString(), null, table.name);
            ArrayList<T> rows = new ArrayList<T>();
            try {
                while (c.moveToNext()) {
                    rows.add(read(table, type, c));
                }
            } finally {
                c.close();
            }
            return rows;
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private static <T> T read(Table table, Class<T> type, Cursor c) throws DbException {
        T entity;
        try {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            entity = ctor.newInstance();
        } catch (Exception e) {
            throw new DbException("cannot create " + type.getName(), e);
        }
        for (Field f : table.columns) {
            int index = c.getColumnIndex(f.getName());
            if (index < 0 || c.isNull(index)) {
                continue;
            }
            Class<?> t = f.getType();
            Object value;
            if (t == String.class) {
                value = c.getString(index);
            } else if (t == int.class || t == Integer.class) {
                value = c.getInt(index);
            } else if (t == long.class || t == Long.class) {
                value = c.getLong(index);
            } else if (t == boolean.class || t == Boolean.class) {
                value = c.getLong(index) != 0;
            } else if (t == short.class || t == Short.class) {
                value = c.getShort(index);
            } else if (t == byte.class || t == Byte.class) {
                value = (byte) c.getInt(index);
            } else if (t == double.class || t == Double.class) {
                value = c.getDouble(index);
            } else if (t == float.class || t == Float.class) {
                value = c.getFloat(index);
            } else if (t == char.class || t == Character.class) {
                String s = c.getString(index);
                if (s.length() == 0) {
                    continue;
                }
                value = s.charAt(0);
            } else if (t == java.sql.Date.class) {
                value = new java.sql.Date(c.getLong(index));
            } else if (t == java.sql.Timestamp.class) {
                value = new java.sql.Timestamp(c.getLong(index));
            } else if (t == Date.class) {
                value = new Date(c.getLong(index));
            } else {
                value = c.getBlob(index);
            }
            try {
                f.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
        return entity;
    }

    /** Binds a value as the SQL type it is stored as. */
    private static void bind(SQLiteProgram program, int index, Object value) {
        Object v = toSqlValue(value);
        if (v == null) {
            program.bindNull(index);
        } else if (v instanceof Long) {
            program.bindLong(index, (Long) v);
        } else if (v instanceof Double) {
            program.bindDouble(index, (Double) v);
        } else if (v instanceof byte[]) {
            program.bindBlob(index, (byte[]) v);
        } else {
            program.bindString(index, (String) v);
        }
    }

    /** null, Long, Double, String or byte[]. */
    private static Object toSqlValue(Object value) {
        if (value == null || value instanceof String || value instanceof byte[]) {
            return value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        return value.toString();
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }

    private static boolean isSimpleType(Class<?> t) {
        return t.isPrimitive() || t == String.class || t == Integer.class || t == Long.class
                || t == Boolean.class || t == Short.class || t == Byte.class || t == Double.class
                || t == Float.class || t == Character.class || t == byte[].class
                || Date.class.isAssignableFrom(t);
    }

    private static Object get(Field f, Object entity) throws DbException {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static void set(Field idField, Object entity, long rowId) throws DbException {
        try {
            Class<?> t = idField.getType();
            if (t == int.class || t == Integer.class) {
                idField.set(entity, (int) rowId);
            } else {
                idField.set(entity, rowId);
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static Table table(Class<?> type) throws DbException {
        if (type == null) {
            throw new DbException("no entity class");
        }
        synchronized (TABLES) {
            Table table = TABLES.get(type);
            if (table == null) {
                table = new Table(type);
                TABLES.put(type, table);
            }
            return table;
        }
    }

    /** The table of one entity class: its name, column fields and key field. */
    private static final class Table {
        final String name;
        final List<Field> columns = new ArrayList<Field>();
        final Field id;
        final boolean autoId;

        Table(Class<?> type) {
            name = type.getName().replace('.', '_');
            Field key = null;
            Set<String> seen = new HashSet<String>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || !isSimpleType(f.getType())) {
                        continue;
                    }
                    if (!seen.add(f.getName().toLowerCase(Locale.US))) {
                        continue;
                    }
                    f.setAccessible(true);
                    columns.add(f);
                    if (key == null && (f.getName().equals("id") || f.getName().equals("_id"))) {
                        key = f;
                    }
                }
            }
            id = key;
            Class<?> t = key == null ? null : key.getType();
            autoId = t == int.class || t == Integer.class || t == long.class || t == Long.class;
        }

        Field column(String columnName) {
            for (Field f : columns) {
                if (f.getName().equalsIgnoreCase(columnName)) {
                    return f;
                }
            }
            return null;
        }
    }
}
