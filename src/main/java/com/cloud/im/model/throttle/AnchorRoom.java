/*
 * Tracks a timed task round for one chat, with state 1 running, 2 expired and 3 passed. refresh
 * starts a new round on an outgoing message with a new seq, or with the same seq once an unpassed
 * round has timed out. updateCounts recounts sent images, sent voice and received messages from
 * ChatMessageCache within the round's window and marks the round passed when all goals are met.
 * checkThresholds runs the same goal check on the stored counts. Changes are saved through
 * ContactCache, and toEntity and fromEntity map the round onto AnchorTaskPO.
 */
package com.cloud.im.model.throttle;

import com.cloud.im.db.entity.AnchorTaskPO;
import com.cloud.im.db.cache.ChatMessageCache;
import com.cloud.im.db.cache.ContactCache;
import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.message.ChatType;

public class AnchorRoom {

    public long chatId;
    public long startTime;
    public int seq;
    // 1: running, 2: expired, 3: passed
    public int state;
    public boolean cancelled;
    /**
     * State before the latest change: 0 after the first reset, 2 after any later reset, and the
     * previous state when expire or a goal check changes it.
     */
    public int lastState = 1;
    public int imageCount;
    public int voiceCount;
    public int recvCount;

    public AnchorRoom(long chatId) {
        this.chatId = chatId;
    }

    /**
     * Outgoing with the same seq restarts an expired, unpassed round and is fresh unless the round
     * has passed; outgoing with another seq always starts a fresh round. Incoming sets state 2
     * once the limit is over, without touching lastState, and is fresh only for the same seq in
     * state 1. Example: start 1000, limit 60000, now 62000 gives state 2 and false.
     */
    public boolean refresh(boolean isFromMe, int seq, int timeToLiveMillis) {
        boolean fresh = true;
        if (isFromMe) {
            if (seq == this.seq) {
                restartIfExpired(seq, timeToLiveMillis);
                if (this.state == 3) {
                    fresh = false;
                }
            } else {
                reset(seq);
            }
        } else {
            if (this.state != 3 && System.currentTimeMillis() - this.startTime > timeToLiveMillis) {
                this.state = 2;
            }
            if (seq != this.seq || this.state != 1) {
                fresh = false;
            }
        }
        return fresh;
    }

    /**
     * Expiry is checked first, so a round that expires here is neither recounted nor saved.
     */
    public void updateCounts(int timeToLiveMillis, int imgCnt, int voiceCnt, int recvCntGoal) {
        if (expire(timeToLiveMillis)) {
            return;
        }

        if (this.state == 1) {
            long startTime = this.startTime;
            long endTime = (long) timeToLiveMillis;

            // The window runs from startTime to startTime + timeToLiveMillis, because endTime
            // holds the limit itself.
            this.imageCount = (int) ChatMessageCache.getInstance().countMessages(this.chatId, ChatDirection.SEND, new ChatType[]{ChatType.IMAGE}, startTime, startTime + endTime);
            this.voiceCount = (int) ChatMessageCache.getInstance().countMessages(this.chatId, ChatDirection.SEND, new ChatType[]{ChatType.VOICE}, startTime, startTime + endTime);
            this.recvCount = (int) ChatMessageCache.getInstance().countMessages(this.chatId, ChatDirection.RECV, new ChatType[]{}, startTime, startTime + endTime);

            // All three goals must be met: with goals 2, 1 and 3, counts 2, 1 and 3 pass, while
            // counts 2, 0 and 5 stay running.
            if (this.imageCount >= imgCnt && this.voiceCount >= voiceCnt && this.recvCount >= recvCntGoal) {
                this.lastState = this.state;
                this.state = 3;
            }
            ContactCache.getInstance().saveContact(this);
        }
    }

    /**
     * Uses the stored counts without recounting and saves in both branches; returns true only when
     * this call moves a running round to passed.
     */
    public boolean checkThresholds(int imgCnt, int voiceCnt, int recvCntGoal) {
        if (this.state == 1 && this.imageCount >= imgCnt && this.voiceCount >= voiceCnt && this.recvCount >= recvCntGoal) {
            this.lastState = this.state;
            this.state = 3;
            ContactCache.getInstance().saveContact(this);
            return true;
        } else {
            ContactCache.getInstance().saveContact(this);
            return false;
        }
    }

    /**
     * Example: start 10000, limit 60000, now 40000 gives 30000; at now 80000 the result is -10000,
     * which max clamps to 0.
     */
    public int remainingTime(int timeToLiveMillis) {
        if (this.state == 1 && this.startTime > 0L) {
            return (int) Math.max((long) timeToLiveMillis - (System.currentTimeMillis() - this.startTime), 0);
        } else {
            return 0;
        }
    }

    public boolean isPassed() {
        return this.state == 3 && !this.cancelled;
    }

    /**
     * The comparison is strict, so a round is still running when exactly timeToLiveMillis has
     * elapsed.
     */
    public boolean expire(int timeToLiveMillis) {
        if (this.state == 1 && System.currentTimeMillis() - this.startTime > timeToLiveMillis) {
            this.lastState = this.state;
            this.state = 2;
            return true;
        } else {
            return false;
        }
    }

    private void restartIfExpired(int seq, int timeToLiveMillis) {
        if (this.state != 3 && System.currentTimeMillis() - this.startTime > timeToLiveMillis) {
            reset(seq);
        }
    }

    private void reset(int seq) {
        if (this.startTime == 0L) {
            this.lastState = 0;
        } else {
            this.lastState = 2;
        }
        this.seq = seq;
        this.startTime = System.currentTimeMillis();
        this.state = 1;
        this.cancelled = false;
        this.imageCount = 0;
        this.voiceCount = 0;
        this.recvCount = 0;
    }

    /**
     * Pairs fields with AnchorTaskPO setters: startTime as userId, seq as type, state as unread,
     * cancelled as muted, counts as top, sort and version; fromEntity must use the same pairing.
     */
    public AnchorTaskPO toEntity() {
        AnchorTaskPO contact = new AnchorTaskPO();
        contact.setId(chatId);
        contact.setUserId(startTime);
        contact.setType(seq);
        contact.setUnread(state);
        contact.setMuted(cancelled);
        contact.setTop(imageCount);
        contact.setSort(voiceCount);
        contact.setVersion(recvCount);
        return contact;
    }

    /**
     * Reverses toEntity; lastState is not stored, so it keeps its initial value 1.
     */
    public static AnchorRoom fromEntity(AnchorTaskPO contact) {
        AnchorRoom contactCache = new AnchorRoom(contact.getId());
        contactCache.startTime = contact.getUserId();
        contactCache.seq = contact.getType();
        contactCache.state = contact.getUnread();
        contactCache.cancelled = contact.getMuted();
        contactCache.imageCount = contact.getTop();
        contactCache.voiceCount = contact.getSort();
        contactCache.recvCount = contact.getVersion();
        return contactCache;
    }
}
