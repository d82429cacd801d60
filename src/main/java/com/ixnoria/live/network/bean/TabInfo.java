/*
 * Holds public tabId, tabName and id fields; only tabId has a getter.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class TabInfo implements Serializable {

    public int tabId;
    public String tabName;// tabName
    public int id;

    public int getTabId() {
        return tabId;
    }
}
