/*
 * Carries one int message version, readable through getMessageVersion.
 */
package com.ixnoria.live.network.bean;

import java.io.Serializable;

public class MessageStatus implements Serializable {
    private int messageVersion;

    public int getMessageVersion() {
        return messageVersion;
    }
}
