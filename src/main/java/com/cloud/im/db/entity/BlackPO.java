package com.cloud.im.db.entity;

/**
 * A row of the "black" table (IMBlackPODao): a blocked user.
 */
public class BlackPO {
    /**
     * Primary key (_id) of the "black" table, one row per id.
     */
    private long userId;

    public BlackPO() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
