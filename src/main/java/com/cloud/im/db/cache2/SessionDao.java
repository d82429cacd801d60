/*
 * Wraps IMBlackPODao for the current uid's database as a singleton. It reads all BlackPO rows,
 * saves them with insert-or-replace, and deletes them by user id or clears the whole table.
 */
package com.cloud.im.db.cache2;

import com.cloud.im.IMClient;
import com.cloud.im.db.DatabaseManager;
import com.cloud.im.db.entity.BlackPO;
import com.cloud.im.db.dao.IMBlackPODao;
import com.cloud.im.util.ValueChecks;

import java.util.ArrayList;
import java.util.List;

public class SessionDao {
    private static volatile SessionDao instance;
    private IMBlackPODao dao = DatabaseManager.getInstance(IMClient.getInstance().getUid()).getDaoSession().getBlackDao();

    private SessionDao() {}

    public static SessionDao getInstance() {
        if (instance == null) {
            synchronized (SessionDao.class) {
                if (instance == null) {
                    instance = new SessionDao();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    public List<BlackPO> getAll() {
        List<BlackPO> list = new ArrayList<>();
        // Copies into a fresh list, so callers get an empty modifiable list rather than null.
        List<BlackPO> entities = dao.queryBuilder().list();
        if (ValueChecks.isNotEmptyCollection(entities)) list.addAll(entities);
        return list;
    }

    public void save(BlackPO black) {
        // Even a single row is written inside a transaction.
        dao.insertOrReplaceInTx(black);
    }

    public void saveAll(List<BlackPO> list) {
        dao.insertOrReplaceInTx(list);
    }

    public void deleteByUserId(long userId) {
        // Removes every row with this userId in one SQL delete, without detaching loaded entities
        // from the identity scope.
        dao.queryBuilder()
                .where(IMBlackPODao.Properties.UserId.eq(userId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public void deleteAll() {
        dao.deleteAll();
    }
}
