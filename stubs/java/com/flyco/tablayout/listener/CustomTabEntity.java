// Stand-in for FlycoTabLayout (not served): one tab's title and icons (0 = no icon).
package com.flyco.tablayout.listener;

public interface CustomTabEntity extends com.flyco.tablayout.a.a_2 {
}
