package com.cloud.im.socket;

/**
 * IM connection status
 */
public enum IMSConnectStatus {
    CONNECTING, // connecting
    SUCCESSFUL, // connection successful
    FAILURE // connection failed
}
