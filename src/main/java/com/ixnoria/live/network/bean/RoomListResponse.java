/*
 * Wraps a list of Room records. Each Room stores ids, names, topic, room and game types, country
 * icon and code, head picture, counts, a liked flag, an expiry and seat data, with getters for a
 * subset.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;
import java.util.List;

public class RoomListResponse implements Serializable {
    private List<Room> roomList;

    public List<Room> getRoomList() {
        return roomList;
    }

    /**
     * A static nested class, so Room objects can exist and be serialized on their own, without a
     * RoomListResponse around them.
     */
    public static class Room implements Serializable {
        private long id;
        private long userId;
        private String name;
        private String topicName;
        private int topicType;
        private int roomType;
        private int gameType;
        private String countryIcon;
        private String headPic;
        private int total;
        private int score;
        /**
         * Read through isLiked; false unless assigned.
         */
        private boolean liked;
        private long expire;
        /**
         * Declared as Object, so a value of any shape can be stored. Java serialization of a Room
         * succeeds only if the object placed here is itself Serializable.
         */
        private Object seatInfo;
        private String countryCode;

        public int getGameType() {
            return gameType;
        }

        public long getId() {
            return id;
        }

        public long getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public int getTopicType() {
            return topicType;
        }

        public String getTopicName() {
            return topicName;
        }

        public int getRoomType() {
            return roomType;
        }

        public String getCountryIcon() {
            return countryIcon;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getTotal() {
            return total;
        }

        public boolean isLiked() {
            return liked;
        }
    }
}
