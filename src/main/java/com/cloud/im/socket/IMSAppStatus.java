/*
 * Two values that mark whether the app runs in foreground or background.
 */
package com.cloud.im.socket;

public enum IMSAppStatus {
    FOREGROUND, // foreground
    BACKGROUND // background
}
