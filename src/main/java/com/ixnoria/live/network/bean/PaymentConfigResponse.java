/*
 * Lists payment channel settings that Gson parses from the JSON key config. Each entry names a
 * channel and carries type codes, an icon, a background color, a platform, a country, a position
 * and a creation time. Entries also hold a local isSelected flag, changed through setSelected,
 * that is not tied to any annotated JSON key.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentConfigResponse implements Serializable{
    /**
     * The JSON key is config while the field and getter use the plural configs; parsing depends on
     * the annotation value, not on the field name.
     */
    @com.google.gson.annotations.SerializedName("config")
    private ArrayList<PaymentConfig> configs;

    public ArrayList<PaymentConfig> getConfigs() {
        return configs;
    }

    @Override
    public String toString() {
        return "PaymentConfigResponse{" +
                "configs=" + configs +
                '}';
    }

    /**
     * PaymentConfig is a non-static inner class, so each instance holds a reference to an
     * enclosing PaymentConfigResponse. Java serialization of an entry therefore also writes its
     * enclosing response, and creating an entry directly requires an outer instance.
     */
    public class PaymentConfig implements Serializable{
        @com.google.gson.annotations.SerializedName("id")
        private int id;
        @com.google.gson.annotations.SerializedName("channelName")
        private String channelName;
        @com.google.gson.annotations.SerializedName("channelType")
        private int channelType;
        @com.google.gson.annotations.SerializedName("channelIcon")
        private String channelIcon;
        @com.google.gson.annotations.SerializedName("interfaceType")
        private int interfaceType;
        @com.google.gson.annotations.SerializedName("backgroundColor")
        private String backgroundColor;
        @com.google.gson.annotations.SerializedName("subChannelType")
        private int subChannelType;
        @com.google.gson.annotations.SerializedName("platform")
        private int platform;
        @com.google.gson.annotations.SerializedName("country")
        private String country;
        @com.google.gson.annotations.SerializedName("position")
        private int position;
        @com.google.gson.annotations.SerializedName("ctime")
        private long ctime;
        @com.google.gson.annotations.SerializedName("isHot")
        private int isHot;
        /**
         * isSelected has no annotation. Gson still fills it from a JSON key named isSelected if
         * one arrives; otherwise it starts false.
         */
        private boolean isSelected;

        public int getSubChannelType() {
            return subChannelType;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getChannelType() {
            return channelType;
        }

        public String getChannelIcon() {
            return channelIcon;
        }

        public int getInterfaceType() {
            return interfaceType;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Returns the raw int code rather than a boolean, so callers must compare it against a
         * value themselves.
         */
        public int isHot() {
            return isHot;
        }

        @Override
        public String toString() {
            return "PaymentConfig{" +
                    "id=" + id +
                    ", channelName='" + channelName + '\'' +
                    ", channelType=" + channelType +
                    ", channelIcon='" + channelIcon + '\'' +
                    ", interfaceType=" + interfaceType +
                    ", backgroundColor='" + backgroundColor + '\'' +
                    ", platform=" + platform +
                    ", country='" + country + '\'' +
                    ", position=" + position +
                    ", ctime=" + ctime +
                    '}';
        }
    }
}
