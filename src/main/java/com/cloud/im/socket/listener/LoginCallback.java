/*
 * Told when login succeeds, when it fails with a reason, and on logout.
 */
package com.cloud.im.socket.listener;

public interface LoginCallback {
    /** 登录成功 */
    void onLoginSuccess();

    /** 登录失败 */
    void onLoginFailed(String msg);

    void onLogout();
}
