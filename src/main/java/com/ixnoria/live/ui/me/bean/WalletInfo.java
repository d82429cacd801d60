/*
 * Wallet summary: a total coin count and a list of PieData2 entries that split coins by business
 * type, each with its own coin count, color and description. Nothing here checks that the entries
 * add up to totalCoin.
 */
package com.ixnoria.live.ui.me.bean;

import java.io.Serializable;
import java.util.List;

public class WalletInfo implements Serializable {

    private int totalCoin;
    private List<PieData2> pieData;

    public int getTotalCoin() {
        return totalCoin;
    }

    public List<PieData2> getPieData() {
        return pieData;
    }

    @Override
    public String toString() {
        return "WalletInfo{" +
                "totalCoin=" + totalCoin +
                ", pieData=" + pieData +
                '}';
    }

    /**
     * toString prints this entry under the name PieDataBean and includes color along with the
     * other three fields.
     */
    public static class PieData2 implements Serializable {
        private int bizType;
        private int coin;
        private String color;
        private String description;

        public int getBizType() {
            return bizType;
        }

        public int getCoin() {
            return coin;
        }

        @Override
        public String toString() {
            return "PieDataBean{" +
                    "bizType=" + bizType +
                    ", coin=" + coin +
                    ", color='" + color + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }

        public String getDescription() {
            return description;
        }
    }

}
