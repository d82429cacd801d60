// Stand-in for FlycoTabLayout (com.flyco.tablayout, not served): CustomTabEntity under its obfuscated name; the
// app's lists of tab entries are typed with it, so the plain-named CustomTabEntity extends it.
package com.flyco.tablayout.a;

public interface a_2 {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
