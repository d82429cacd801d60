/*
 * Pairs a type string with a description, both read-only; toString prints them under the label
 * InterWalletInfo.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class WalletInfo implements Serializable {
    private String type;
    private String desc;

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "InterWalletInfo{" +
                "type='" + type + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
