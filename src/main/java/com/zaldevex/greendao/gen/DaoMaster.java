/*
 * Sets up the greenDAO database: DevOpenHelper opens the file and runs the table DDL of both DAOs
 * through createAllTables and dropAllTables, and a DaoMaster built on the open database registers
 * both DAO classes so that newSession can pass their configs on to a DaoSession.
 */
package com.zaldevex.greendao.gen;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of schema version 1: knows the DAO classes and creates their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes onUpgrade run on existing installs, which erases both tables.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        HttpBeanDao.createTable(db, ifNotExists);
        LocalBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        HttpBeanDao.dropTable(db, ifExists);
        LocalBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which DaoSession looks up by DAO class; a DAO left out
        // here would not be found there.
        registerDaoClass(HttpBeanDao.class);
        registerDaoClass(LocalBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope makes greenDAO cache entities per session, so loading the same row twice
        // gives back the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open; an upgrade drops and recreates them (the data is a cache).
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Plain CREATE TABLE with no IF NOT EXISTS, which is enough because onCreate runs only
            // on an empty database.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // IF EXISTS lets the upgrade go on even when one of the tables is missing.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
