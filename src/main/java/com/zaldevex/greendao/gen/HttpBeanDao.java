/*
 * Maps HttpBean to HTTP_BEAN for greenDAO. Each Properties ordinal is a column position: the bind
 * index is that ordinal plus one, and the cursor offset read back is the ordinal itself, so the
 * Properties, the CREATE statement, bindValues and readEntity must list columns in the same order.
 * An entity inserted without an id gets the SQLite row id through updateKeyAfterInsert. KEY has no
 * UNIQUE constraint, so one row per key holds only because writers look the row up before writing.
 */
package com.zaldevex.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrario.pandabooks.bean.GreenDao.HttpBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HTTP_BEAN" (entity HttpBean: cached responses, key = request path, vars = body).
 * Columns follow the entity's field order.
 */
public class HttpBeanDao extends AbstractDao<HttpBean, Long> {

    public static final String TABLENAME = "HTTP_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 is the first column; _id comes second, at ordinal 1, which is why readKey
         * looks at offset + 1.
         */
        public final static Property Vars = new Property(0, String.class, "vars", false, "VARS");
        public final static Property Id = new Property(1, Long.class, "id", true, "_id");
        public final static Property Key = new Property(2, String.class, "key", false, "KEY");
    }

    public HttpBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The column order in this DDL must match the Properties ordinals, since binding and
        // reading go by position.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"HTTP_BEAN\" (" +
                "\"VARS\" TEXT," +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"KEY\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HTTP_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HttpBean entity) {
        // Clearing first makes every parameter skipped below bind as SQL NULL instead of a value
        // left from an earlier entity.
        stmt.clearBindings();
        if (entity.getVars() != null) stmt.bindString(1, entity.getVars());
        // With no id, _id is bound as NULL and SQLite gives the INTEGER PRIMARY KEY a fresh row id
        // on insert.
        if (entity.getId() != null) stmt.bindLong(2, entity.getId());
        if (entity.getKey() != null) stmt.bindString(3, entity.getKey());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HttpBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset allows reading when this entity's columns start later in a wider cursor; + 1
        // is the _id position.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    @Override
    public HttpBean readEntity(Cursor cursor, int offset) {
        HttpBean entity = new HttpBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HttpBean entity, int offset) {
        entity.setVars(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(HttpBean entity, long rowId) {
        // Writing the new row id back onto the entity makes a later update or insertOrReplace
        // target that same row and not insert another.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HttpBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HttpBean entity) {
        // Unlike getKey this does not accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
