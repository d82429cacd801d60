/*
 * Plain holder for one anchor_task row with no checks in any setter, so every value is stored
 * exactly as given.
 */
package com.cloud.im.db.entity;

/**
 * A row of the "anchor_task" table (AnchorTaskPODao): the state of an anchor's chat task with one user.
 */
public class AnchorTaskPO {
    /**
     * Key written to _id; as a primitive it is always bound, so a new object left at 0 is saved
     * under key 0 instead of a fresh row id.
     */
    private long id;
    private long userId;
    private int type;
    private int unread;
    private boolean muted;
    private int top;
    private int sort;
    private int version;

    public AnchorTaskPO() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    /**
     * Named getMuted rather than isMuted; AnchorTaskPODao calls this name when binding.
     */
    public boolean getMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
