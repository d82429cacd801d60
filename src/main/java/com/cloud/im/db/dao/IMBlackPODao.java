/*
 * Keeps a set of user ids in a one-column SQLite table through greenDAO, where the id is both the
 * primary key and the whole row. Each row holds nothing but that id, so its presence is the only
 * fact stored.
 */
package com.cloud.im.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cloud.im.db.entity.BlackPO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps BlackPO rows to the "black" table (the block list), keyed by the user id in _id.
 */
public class IMBlackPODao extends AbstractDao<BlackPO, Long> {

    public static final String TABLENAME = "black";

    public static class Properties {
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
    }

    public IMBlackPODao(DaoConfig config, ImDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds "IF NOT EXISTS " so creating over an existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"black\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"black\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlackPO entity) {
        stmt.clearBindings();
        // The single parameter is the key; inserting an id already present violates the PRIMARY
        // KEY constraint unless the insert replaces the row.
        stmt.bindLong(1, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BlackPO entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public BlackPO readEntity(Cursor cursor, int offset) {
        BlackPO entity = new BlackPO();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BlackPO entity, int offset) {
        entity.setUserId(cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(BlackPO entity, long rowId) {
        // _id is the rowid alias, so rowId equals the bound userId and this write leaves the value
        // unchanged.
        entity.setUserId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BlackPO entity) {
        return entity != null ? entity.getUserId() : null;
    }

    @Override
    public boolean hasKey(BlackPO entity) {
        // Throws for any entity; with a primitive key there is no unset state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
