/*
 * Converts one server-to-client system notification message into a batch. The batch carries the
 * message's sequence, id, timestamp and passthrough flag, plus one SysNotifyEntry per contained
 * notification.
 */
package com.cloud.im.model.notify;

import com.cloud.im.proto.PbSysNotify;
import com.cloud.im.util.ValueChecks;

import java.util.ArrayList;
import java.util.List;

public class SysNotifyBatch
{
    public long seq;
    public String notifyId;
    public long timestamp;
    public boolean passthrough;
    public List<SysNotifyEntry> notifyList; // SingleSysNotify

    public static SysNotifyBatch fromProto(PbSysNotify.S2CSysNotify s2cSysNotify)
    {
        SysNotifyBatch batch = new SysNotifyBatch();

        batch.seq = s2cSysNotify.getSeq();
        batch.notifyId = s2cSysNotify.getNotifyId();
        batch.timestamp = s2cSysNotify.getTimestamp();
        batch.passthrough = s2cSysNotify.getPassthrough();
        // Always assigned a new list, left empty when the message holds no notifications, so
        // callers can iterate without a null check.
        batch.notifyList = new ArrayList<>();
        if( ValueChecks.isNotEmptyCollection(s2cSysNotify.getNotifyListList())) {
            // Walks by index up to getNotifyListCount, keeping the message's order.
            for (int i = 0; i < s2cSysNotify.getNotifyListCount(); i++) {
                SysNotifyEntry entry = SysNotifyEntry.fromProto(s2cSysNotify.getNotifyList(i));
                batch.notifyList.add(entry);
            }
        }
        return batch;
    }
}
