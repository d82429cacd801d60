/*
 * Gives singleton access to AnchorTaskPO rows in the current uid's database, with one lookup by
 * uid and one insert-or-replace save. It uses the same double-checked locking and clearInstance
 * reset as the other DAOs in this package.
 */
package com.cloud.im.db.cache2;

import com.cloud.im.IMClient;
import com.cloud.im.db.DatabaseManager;
import com.cloud.im.db.entity.AnchorTaskPO;
import com.cloud.im.db.dao.AnchorTaskPODao;

public class ContactDao {
    private static volatile ContactDao instance;
    private AnchorTaskPODao dao = DatabaseManager.getInstance(IMClient.getInstance().getUid()).getDaoSession().getAnchorTaskDao();

    private ContactDao() {}

    public static ContactDao getInstance() {
        if (instance == null) {
            synchronized (ContactDao.class) {
                if (instance == null) {
                    instance = new ContactDao();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    public AnchorTaskPO getByUid(long uid) {
        // unique() returns null for an unknown uid and throws if several rows share it.
        return dao.queryBuilder().where(AnchorTaskPODao.Properties.Uid.eq(uid)).build().unique();
    }

    public void save(AnchorTaskPO task) {
        dao.insertOrReplaceInTx(task);
    }
}
