// Stand-in for FlycoTabLayout (not served): tab selection callback. The app implements it under either the plain
// names (onTabSelect / onTabReselect) or the obfuscated ones (a = select, b = reselect); the tab layout calls a / b.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /**
     * Abstract in FlycoTabLayout; empty here.
     */
    default void onTabSelect(int position) {
    }

    default void onTabReselect(int position) {
    }

    default void a(int position) {
        onTabSelect(position);
    }

    default void b(int position) {
        onTabReselect(position);
    }
}
