// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): MultiItemEntity under the obfuscated name the app
// implements (a() = getItemType()).
package com.chad.library.adapter.base.b;

public interface b_2 {
    int a();
}
