/*
 * Holds one user id in a public, mutable long field.
 */
package com.ixnoria.live.ui.message;

public class UserIdHolder {
    public long userId;

    public UserIdHolder(long userId) {
        this.userId = userId;
    }
}
