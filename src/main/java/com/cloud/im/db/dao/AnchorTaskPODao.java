/*
 * Translates AnchorTaskPO objects to and from rows of a SQLite table through greenDAO's
 * AbstractDao base class. The Properties ordinals, the column order in createTable, the 1-based
 * bind indexes and the cursor offsets all follow one column order, so adding or moving a column
 * means changing all four together. The base class calls bindValues to write, readKey and
 * readEntity to load, and updateKeyAfterInsert once an insert returns its row id.
 */
package com.cloud.im.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cloud.im.db.entity.AnchorTaskPO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps AnchorTaskPO rows to the "anchor_task" table, keyed by the chat partner's id in _id.
 */
public class AnchorTaskPODao extends AbstractDao<AnchorTaskPO, Long> {

    public static final String TABLENAME = "anchor_task";

    /**
     * Query handles for greenDAO's QueryBuilder; each ordinal is the column's position, so Uid is
     * column 0 and Version column 7.
     */
    public static class Properties {
        public final static Property Uid = new Property(0, long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Unread = new Property(3, int.class, "unread", false, "UNREAD");
        public final static Property Muted = new Property(4, boolean.class, "muted", false, "MUTED");
        public final static Property Top = new Property(5, int.class, "top", false, "TOP");
        public final static Property Sort = new Property(6, int.class, "sort", false, "SORT");
        public final static Property Version = new Property(7, int.class, "version", false, "VERSION");
    }

    public AnchorTaskPODao(DaoConfig config, ImDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "anchor_task"
        // (...), so it is harmless on a database that already has the table; with false a second
        // call fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"anchor_task\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"UNREAD\" INTEGER NOT NULL ," +
                "\"MUTED\" INTEGER NOT NULL ," +
                "\"TOP\" INTEGER NOT NULL ," +
                "\"SORT\" INTEGER NOT NULL ," +
                "\"VERSION\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"anchor_task\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AnchorTaskPO entity) {
        // greenDAO reuses compiled statements, so every slot is reset before the eight binds
        // below.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getUnread());
        // Booleans go in as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(5, entity.getMuted() ? 1L : 0L);
        stmt.bindLong(6, entity.getTop());
        stmt.bindLong(7, entity.getSort());
        stmt.bindLong(8, entity.getVersion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AnchorTaskPO entity) {
        // Same binding as the DatabaseStatement overload, kept in step for the raw Android
        // statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getUnread());
        stmt.bindLong(5, entity.getMuted() ? 1L : 0L);
        stmt.bindLong(6, entity.getTop());
        stmt.bindLong(7, entity.getSort());
        stmt.bindLong(8, entity.getVersion());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this table's block; offset is where that block starts in the
        // cursor, 0 for a plain select.
        return cursor.getLong(offset + 0);
    }

    @Override
    public AnchorTaskPO readEntity(Cursor cursor, int offset) {
        AnchorTaskPO entity = new AnchorTaskPO();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AnchorTaskPO entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setUnread(cursor.getInt(offset + 3));
        entity.setMuted(cursor.getShort(offset + 4) != 0);
        entity.setTop(cursor.getInt(offset + 5));
        entity.setSort(cursor.getInt(offset + 6));
        entity.setVersion(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(AnchorTaskPO entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and rowId equals the id that
        // was bound; an object left at id 0 is stored under key 0 rather than receiving a fresh
        // id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AnchorTaskPO entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AnchorTaskPO entity) {
        // Throws for every entity, since a primitive long key is always present; callers choose
        // insert, insertOrReplace or update themselves instead of relying on a key check.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
