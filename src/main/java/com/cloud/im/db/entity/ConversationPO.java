/*
 * Plain object for one conversation row, moved to and from the table by IMConversationPODao, with
 * no checks in any setter. Six String fields may be null and are stored as NULL, while the int,
 * long and boolean fields always hold a value.
 */
package com.cloud.im.db.entity;

/**
 * A row of the "conversation" table (IMConversationPODao).
 */
public class ConversationPO {
    /**
     * The primary key; the dao binds it on every insert and overwrites it with the returned row
     * id, which is the same number.
     */
    private long convId;
    private int convType;
    private String convName;
    private String avatar;
    /**
     * Not range-checked here, so a negative count is stored as given.
     */
    private int unreadCount;
    private String lastMessageId;
    private long lastUpdateTime;
    private String lastUpdateMessage;
    private int lastUpdateStatus;
    /**
     * Saved as 1 or 0 in IS_STICKY_TOP; the dao reads any non-zero value as true.
     */
    private boolean stickyTop;
    private String ext;
    private String convSettings;

    public ConversationPO() {
    }

    public long getConvId() {
        return convId;
    }

    public void setConvId(long convId) {
        this.convId = convId;
    }

    public int getConvType() {
        return convType;
    }

    public void setConvType(int convType) {
        this.convType = convType;
    }

    public String getConvName() {
        return convName;
    }

    public void setConvName(String convName) {
        this.convName = convName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getLastUpdateMessage() {
        return lastUpdateMessage;
    }

    public void setLastUpdateMessage(String lastUpdateMessage) {
        this.lastUpdateMessage = lastUpdateMessage;
    }

    public int getLastUpdateStatus() {
        return lastUpdateStatus;
    }

    public void setLastUpdateStatus(int lastUpdateStatus) {
        this.lastUpdateStatus = lastUpdateStatus;
    }

    /**
     * The dao binds through this is-prefixed getter rather than a get-prefixed one.
     */
    public boolean isStickyTop() {
        return stickyTop;
    }

    public void setStickyTop(boolean stickyTop) {
        this.stickyTop = stickyTop;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getConvSettings() {
        return convSettings;
    }

    public void setConvSettings(String convSettings) {
        this.convSettings = convSettings;
    }
}
