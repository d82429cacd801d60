/*
 * Static shortcuts to five config strings held by the UserManager singleton. Each call reads
 * through to UserManager, so values follow whatever it currently holds and nothing is cached here.
 */
package com.ixnoria.live.base.common.config;

import com.ixnoria.live.preferences.UserManager;

public class AppConfig {

    public static String getConfigOne() {
        return UserManager.getInstance().getConfigOne();
    }

    public static String getConfigTwo() {
        return UserManager.getInstance().getConfigTwo();
    }

    public static String getConfigThree() {
        return UserManager.getInstance().getConfigThree();
    }

    public static String getConfigFour() {
        return UserManager.getInstance().getConfigFour();
    }

    public static String getConfigFive() {
        return UserManager.getInstance().getConfigFive();
    }
}
