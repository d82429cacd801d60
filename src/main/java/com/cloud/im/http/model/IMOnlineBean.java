/*
 * Carries one online flag, which is false until setIsOnline is called.
 */
package com.cloud.im.http.model;

public class IMOnlineBean {
    private boolean isOnline;


    public boolean isIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }
}
