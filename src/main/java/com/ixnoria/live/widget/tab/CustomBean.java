/*
 * Plain data holder describing one tab's icon. CustomTabLayout reads channelChildType to look up a
 * bundled drawable and falls back to loading iconUrl when none exists. It tints the selected tab's
 * icon with selectColor. Values are set through setters with no validation.
 */
package com.ixnoria.live.widget.tab;

public class CustomBean {
    /**
     * A positive value selects the drawable "pay_location_<value>" in CustomTabLayout.getDrawable;
     * zero or a negative value selects "pay_location".
     */
    private int channelChildType;

    /**
     * 图标
     */
    private String iconUrl;
    /**
     * 图标选中色
     */
    private String selectColor;

    private String title;

    private int order;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(String selectColor) {
        this.selectColor = selectColor;
    }

    public int getChannelChildType() {
        return channelChildType;
    }

    public void setChannelChildType(int channelChildType) {
        this.channelChildType = channelChildType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public String toString() {
        // Prints only channelChildType, iconUrl and selectColor; title and order are left out.
        return "CustomBean{" +
                ", channelChildType=" + channelChildType +
                ", iconUrl='" + iconUrl + '\'' +
                ", selectColor='" + selectColor + '\'' +
                '}';
    }
}
