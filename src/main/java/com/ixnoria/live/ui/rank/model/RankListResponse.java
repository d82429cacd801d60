/*
 * Holds one ranking response: a single UserRank entry and the list of RankListBean rows that the
 * rank adapters show. The outer class and both nested classes implement Serializable, so the whole
 * object can be written with Java serialization, as long as the List implementation it holds is
 * serializable too.
 */
package com.ixnoria.live.ui.rank.model;

import java.io.Serializable;
import java.util.List;

public class RankListResponse implements Serializable {

    /**
     * Not set by anything in this class, so getUserRank() returns null unless it is filled from
     * outside.
     */
    private UserRank userRank;
    /**
     * Java serialization matches fields by name, so renaming rank_list would break reading objects
     * written with the old name.
     */
    private List<RankListBean> rank_list;

    public UserRank getUserRank() {
        return userRank;
    }

    /**
     * Returns the stored list as it is, which is null when the field was never set.
     */
    public List<RankListBean> getRankList() {
        return rank_list;
    }

    /**
     * Has the same score, rank, name, picture and age fields as RankListBean, with no flag,
     * country, type or greeting state.
     */
    public static class UserRank implements Serializable {
        private int score;
        private int rank;
        private String userName;
        private long userId;
        private String headPic;
        private int age;

        public int getScore() {
            return score;
        }

        public int getRank() {
            return rank;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getAge() {
            return age;
        }
    }

    /**
     * One row of the ranking; both adapters read score, rank, userName, age, headPic, userId and
     * isSayHi from it.
     */
    public static class RankListBean implements Serializable {
        private int score;
        private int rank;
        private String userName;
        private long userId;
        private String headPic;
        private String nationalFlag;
        private String country;
        private int age;

        private int type;
        /**
         * The adapters treat exactly 1 as already greeted and every other value, including the
         * default 0, as not greeted.
         */
        private int isSayHi;

        public String getNationalFlag() {
            return nationalFlag;
        }

        public String getCountry() {
            return country;
        }

        public int getIsSayHi() {
            return isSayHi;
        }

        /**
         * The only setter in the class, so isSayHi is the one value that can be changed after the
         * bean is built.
         */
        public void setIsSayHi(int isSayHi) {
            this.isSayHi = isSayHi;
        }

        public int getType() {
            return type;
        }

        public int getScore() {
            return score;
        }

        public int getRank() {
            return rank;
        }

        public String getUserName() {
            return userName;
        }

        public long getUserId() {
            return userId;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getAge() {
            return age;
        }

        /**
         * Prints every one of the ten fields in declaration order, with String values in single
         * quotes; a null String prints as 'null'.
         */
        @Override
        public String toString() {
            return "RankListBean{" +
                    "score=" + score +
                    ", rank=" + rank +
                    ", userName='" + userName + '\'' +
                    ", userId=" + userId +
                    ", headPic='" + headPic + '\'' +
                    ", nationalFlag='" + nationalFlag + '\'' +
                    ", country='" + country + '\'' +
                    ", age=" + age +
                    ", type=" + type +
                    ", isSayHi=" + isSayHi +
                    '}';
        }
    }
}
