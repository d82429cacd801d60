/*
 * Pairs a list of ShortFeedBean entries with an unLockTimes count. Both are read-only, and the
 * list getter returns the held reference.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;
import java.util.List;

public class ShortFeedListResponse implements Serializable {

    private int unLockTimes;
    private List<ShortFeedBean> list;

    public int getUnLockTimes() {
        return unLockTimes;
    }

    public List<ShortFeedBean> getList() {
        return list;
    }
}
