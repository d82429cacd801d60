/*
 * Event object describing a like change for one list entry: its position, the like flag and the
 * user id. It also carries optional top, count and selected values.
 */
package com.ixnoria.live.ui.home;

public class LikeEvent {
    private int position;
    private boolean isLike;

    private long userId;

    private boolean isTop;

    private int count;

    private boolean  isSelected;

    /**
     * isTop, count and isSelected keep their defaults (false, 0, false) unless a longer
     * constructor sets them.
     */
    public LikeEvent(int position, boolean isLike, long userId) {
        this.position = position;
        this.isLike = isLike;
        this.userId = userId;
    }

    public LikeEvent(int position, boolean isLike, long userId, boolean isTop) {
        this.position = position;
        this.isLike = isLike;
        this.userId = userId;
        this.isTop = isTop;
    }

    /**
     * The last parameter's type decides the constructor. An int fills count, while a boolean (the
     * next constructor) fills isSelected. Neither constructor sets both.
     */
    public LikeEvent(int position, boolean isLike, long userId, boolean isTop, int count) {
        this.position = position;
        this.isLike = isLike;
        this.userId = userId;
        this.isTop = isTop;
        this.count = count;
    }

    public LikeEvent(int position, boolean isLike, long userId, boolean isTop, boolean isSelected) {
        this.position = position;
        this.isLike = isLike;
        this.userId = userId;
        this.isTop = isTop;
        this.isSelected = isSelected;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLike() {
        return isLike;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isTop() {
        return isTop;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        // Shows only position, isLike and userId; isTop, count and isSelected are left out.
        return "LikeEvent{" +
                "position=" + position +
                ", isLike=" + isLike +
                ", userId=" + userId +
                '}';
    }
}
