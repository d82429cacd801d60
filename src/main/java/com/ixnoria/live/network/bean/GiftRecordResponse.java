/*
 * Wraps a list of gift records. Each record carries a user id, sender and receiver names, a head
 * picture, a gift icon and a count, all exposed through getters only.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;
import java.util.List;

public class GiftRecordResponse implements Serializable {

    /**
     * The list stays null when nothing assigns it, so callers of getRecord must handle null as
     * well as empty.
     */
    private List<GiftRecord> record;

    public List<GiftRecord> getRecord() {
        return record;
    }

    public static class GiftRecord implements Serializable {
        private long userId;
        private String fromUserName;
        private String toUserName;
        private String headPic;
        private String giftIcon;
        private int giftNum;

        public long getUserId() {
            return userId;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public String getToUserName() {
            return toUserName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public int getGiftNum() {
            return giftNum;
        }
    }

}
