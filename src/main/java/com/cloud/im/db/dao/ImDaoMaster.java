/*
 * greenDAO master for a schema at version 7 that covers five DAO classes. It creates or drops
 * their tables together and registers each DAO class so that its config lands in daoConfigMap.
 * newSession hands that map to each ImDaoSession. OpenHelper builds every table when the database
 * is first created.
 */
package com.cloud.im.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class ImDaoMaster extends AbstractDaoMaster {

    /**
     * With ifNotExists false the plain CREATE TABLE form is used, which fails if a table already
     * exists, so onCreate suits only a fresh database.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        IMBlackPODao.createTable(db, ifNotExists);
        IMUserPODao.createTable(db, ifNotExists);
        IMMessagePODao.createTable(db, ifNotExists);
        IMConversationPODao.createTable(db, ifNotExists);
        AnchorTaskPODao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        IMBlackPODao.dropTable(db, ifExists);
        IMUserPODao.dropTable(db, ifExists);
        IMMessagePODao.dropTable(db, ifExists);
        IMConversationPODao.dropTable(db, ifExists);
        AnchorTaskPODao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // This version number must match the 7 passed to AbstractDaoMaster in the constructor
            // below.
            super(context, name, factory, 7);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 7");
            createAllTables(db, false);
        }
    }

    public ImDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public ImDaoMaster(Database db) {
        // registerDaoClass fills daoConfigMap, and ImDaoSession looks up each of these five
        // classes in that map.
        super(db, 7);
        registerDaoClass(IMBlackPODao.class);
        registerDaoClass(IMUserPODao.class);
        registerDaoClass(IMMessagePODao.class);
        registerDaoClass(IMConversationPODao.class);
        registerDaoClass(AnchorTaskPODao.class);
    }

    /**
     * Uses a session identity scope, so entities loaded within one session are cached by key.
     */
    public ImDaoSession newSession() {
        return new ImDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public ImDaoSession newSession(IdentityScopeType type) {
        return new ImDaoSession(db, type, daoConfigMap);
    }

}
