/*
 * Singleton over ContactDao that reads and writes AnchorRoom records by room id, and puts each
 * saved room into CallManager's room cache as well.
 */
package com.cloud.im.db.cache;

import androidx.annotation.NonNull;

import com.cloud.im.call.CallManager;
import com.cloud.im.db.cache2.ContactDao;
import com.cloud.im.db.entity.AnchorTaskPO;
import com.cloud.im.model.throttle.AnchorRoom;

public class ContactCache {

    private static volatile ContactCache instance;
    /**
     * Bound once when the instance is created.
     */
    private ContactDao dao = ContactDao.getInstance();

    private ContactCache() {
    }

    public static ContactCache getInstance() {
        if (instance == null) {
            synchronized (ContactCache.class) {
                if (instance == null) {
                    instance = new ContactCache();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    @NonNull
    public AnchorRoom getContact(long roomId) {
        AnchorTaskPO po = dao.getByUid(roomId);
        if (po != null) {
            return AnchorRoom.fromEntity(po);
        }
        // The @NonNull contract is kept by falling back to a new AnchorRoom holding only roomId;
        // this fallback is not saved.
        return new AnchorRoom(roomId);
    }

    public void saveContact(AnchorRoom model) {
        if (model == null) {
            return;
        }
        dao.save(model.toEntity());
        // The same model object goes into CallManager's cache under model.chatId after the DAO
        // save.
        CallManager.getInstance().putRoomCache(model.chatId, model);
    }
}
