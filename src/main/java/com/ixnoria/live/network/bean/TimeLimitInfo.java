package com.ixnoria.live.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The limited-time gem offers: the packs on sale now.
 */
public class TimeLimitInfo implements Serializable {
    /**
     * null when the JSON has no "list" key; getList hands that null on.
     */
    private List<GemsInfo> list;

    public List<GemsInfo> getList() {
        return list;
    }

    /** One limited-time pack. {@code tag}: 1 best value, 2 second best, 3 cheapest. */
    public static class GemsInfo implements Serializable {
        /** The pack's id, the product of its web order. */
        private int id;
        private int gems;
        private double price;
        private String priceText;
        private String saveText;
        private int soldCount;
        private int tag;
        private int discount;
        /** Which pack the user picked on screen (not sent by the server). */
        private transient boolean selected;

        public int getId() {
            return id;
        }

        public int getGems() {
            return gems;
        }

        public double getPrice() {
            return price;
        }

        public String getPriceText() {
            return priceText;
        }

        public String getSaveText() {
            return saveText;
        }

        public int getSoldCount() {
            return soldCount;
        }

        public int getTag() {
            return tag;
        }

        public boolean hasDiscount() {
            // Any other value, including a missing one (0), means no discount.
            return discount == 1;
        }

        /**
         * Transient, so Gson and Java serialization both skip it: a parsed or deserialized pack
         * always starts unselected.
         */
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
