package com.cloud.im.db;

import com.cloud.im.IMSApplication;
import com.cloud.im.db.cache.ChatMessageCache;
import com.cloud.im.db.cache.ContactCache;
import com.cloud.im.db.cache.GroupCache;
import com.cloud.im.db.cache.NewMessageCache;
import com.cloud.im.db.cache.SessionCache;
import com.cloud.im.db.cache2.ChatMessageDao;
import com.cloud.im.db.cache2.ContactDao;
import com.cloud.im.db.cache2.GroupDao;
import com.cloud.im.db.cache2.NewMessageDao;
import com.cloud.im.db.cache2.SessionDao;
import com.cloud.im.db.dao.ImDaoMaster;
import com.cloud.im.db.dao.ImDaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * The local IM store of one user: one greenDAO database per uid ("im_<uid>.db"). The db/cache2 queries
 * and the db/cache singletons above them work on the database of the user that is open.
 */
public class DatabaseManager {
    /**
     * Guarded by the DatabaseManager.class lock, both through synchronized getInstance and inside
     * close.
     */
    private static DatabaseManager instance;

    private final long uid;
    private final Database db;
    private final ImDaoSession daoSession;

    private DatabaseManager(long uid) {
        this.uid = uid;
        // Each user gets a separate file. For example, uid 1024 opens "im_1024.db", so switching
        // users never mixes their rows.
        ImDaoMaster.OpenHelper helper = new ImDaoMaster.OpenHelper(IMSApplication.getInstance(), "im_" + uid + ".db", null) {
        };
        // Opening here creates or upgrades the file at once, so open failures surface from
        // getInstance.
        db = helper.getWritableDb();
        daoSession = new ImDaoMaster(db).newSession();
    }

    /**
     * The open database when it belongs to uid; otherwise the open one is closed and uid's is opened.
     */
    public static synchronized DatabaseManager getInstance(long uid) {
        if (instance == null || instance.uid != uid) {
            if (instance != null) {
                // The old database is closed before the new one opens, so this class holds at most
                // one open database.
                instance.close();
            }
            instance = new DatabaseManager(uid);
        }
        return instance;
    }

    public ImDaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Closes the database and drops the caches bound to it, so the next user gets fresh ones.
     */
    public void close() {
        synchronized (DatabaseManager.class) {
            // Closing a stale manager must not clear the slot of a newer user's manager.
            if (instance == this) {
                instance = null;
            }
        }
        ChatMessageCache.clearInstance();
        NewMessageCache.clearInstance();
        SessionCache.clearInstance();
        GroupCache.clearInstance();
        ContactCache.clearInstance();
        ChatMessageDao.clearInstance();
        NewMessageDao.clearInstance();
        SessionDao.clearInstance();
        GroupDao.clearInstance();
        ContactDao.clearInstance();
        // The caches and identity scopes are dropped first. The database closes last.
        daoSession.clearAllIdentityScopes();
        db.close();
    }
}
