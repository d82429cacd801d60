// Stand-in for FlycoTabLayout (not served): OnTabSelectListener under its obfuscated name (a = select, b = reselect).
package com.flyco.tablayout.a;

import com.flyco.tablayout.listener.OnTabSelectListener;

public interface b_2 extends OnTabSelectListener {
}
