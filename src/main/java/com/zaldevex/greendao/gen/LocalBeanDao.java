/*
 * Maps LocalBean to LOCAL_BEAN in the same way as the HTTP_BEAN DAO, with nine columns. Each
 * Properties ordinal is both the cursor offset and, plus one, the bind index. The primitive fields
 * fileid, videolenth and size sit in NOT NULL columns, so they are always bound and read without
 * null checks, while the object fields are bound only when non-null. The Fileid and Type
 * properties are the ones LocalDataHelper queries on.
 */
package com.zaldevex.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syrario.pandabooks.bean.GreenDao.LocalBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_BEAN" (entity LocalBean: downloaded files). Columns follow the entity's
 * field order; the static TYPE_* tags are not columns.
 */
public class LocalBeanDao extends AbstractDao<LocalBean, Long> {

    public static final String TABLENAME = "LOCAL_BEAN";

    public static class Properties {
        /**
         * An int field in a NOT NULL column; an unset value is stored as 0, never as NULL.
         */
        public final static Property Fileid = new Property(0, int.class, "fileid", false, "FILEID");
        public final static Property Filename = new Property(1, String.class, "filename", false, "FILENAME");
        public final static Property Titlename = new Property(2, String.class, "titlename", false, "TITLENAME");
        public final static Property Videolenth = new Property(3, long.class, "videolenth", false, "VIDEOLENTH");
        /**
         * _id is the fifth column, so readKey and readEntity find the key at offset + 4.
         */
        public final static Property Id = new Property(4, Long.class, "id", true, "_id");
        public final static Property FilePath = new Property(5, String.class, "filePath", false, "FILE_PATH");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property Size = new Property(7, long.class, "size", false, "SIZE");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
    }

    public LocalBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The column order here must equal the Properties ordinals, since bindValues and
        // readEntity address columns by position.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"LOCAL_BEAN\" (" +
                "\"FILEID\" INTEGER NOT NULL ," +
                "\"FILENAME\" TEXT," +
                "\"TITLENAME\" TEXT," +
                "\"VIDEOLENTH\" INTEGER NOT NULL ," +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"FILE_PATH\" TEXT," +
                "\"URL\" TEXT," +
                "\"SIZE\" INTEGER NOT NULL ," +
                "\"TYPE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalBean entity) {
        stmt.clearBindings();
        // Primitives are bound unconditionally, which the NOT NULL columns require.
        stmt.bindLong(1, entity.getFileid());
        if (entity.getFilename() != null) stmt.bindString(2, entity.getFilename());
        if (entity.getTitlename() != null) stmt.bindString(3, entity.getTitlename());
        stmt.bindLong(4, entity.getVideolenth());
        // A null id leaves _id NULL, so SQLite assigns a new row id and updateKeyAfterInsert
        // copies it back.
        if (entity.getId() != null) stmt.bindLong(5, entity.getId());
        if (entity.getFilePath() != null) stmt.bindString(6, entity.getFilePath());
        if (entity.getUrl() != null) stmt.bindString(7, entity.getUrl());
        // Bind index 8 is ordinal 7, the SIZE column.
        stmt.bindLong(8, entity.getSize());
        if (entity.getType() != null) stmt.bindString(9, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 4 must track the Id ordinal; moving a field in the entity shifts it.
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }

    @Override
    public LocalBean readEntity(Cursor cursor, int offset) {
        LocalBean entity = new LocalBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalBean entity, int offset) {
        // getInt with no null check relies on the NOT NULL constraint on FILEID.
        entity.setFileid(cursor.getInt(offset));
        entity.setFilename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitlename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Read without a null check, like FILEID, because the column is NOT NULL.
        entity.setVideolenth(cursor.getLong(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setFilePath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSize(cursor.getLong(offset + 7));
        // TYPE is the last column, at ordinal 8.
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalBean entity, long rowId) {
        // The generated row id goes back onto the entity so later updates and deletes address this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LocalBean entity) {
        // Unlike getKey this does not accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update and insertOrReplace rewrite existing rows.
        return true;
    }
}
