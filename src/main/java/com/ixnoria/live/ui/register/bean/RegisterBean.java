package com.ixnoria.live.ui.register.bean;

import com.ixnoria.live.ui.me.bean.UserDetail;

import java.io.Serializable;

/**
 * The "result" of login and register: the session token and the signed-in user.
 */
public class RegisterBean implements Serializable {
    /**
     * Filled only by deserialization; there are no setters.
     */
    private String token;
    private UserDetail user;

    public String getToken() {
        return token;
    }

    public UserDetail getUser() {
        return user;
    }
}
