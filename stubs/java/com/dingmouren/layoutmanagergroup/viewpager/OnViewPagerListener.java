// Stand-in for layoutmanagergroup (com.dingmouren.layoutmanagergroup, not served): the paging layout manager's
// callbacks (the app's own CustomViewPagerLayoutManager calls them).
package com.dingmouren.layoutmanagergroup.viewpager;

public interface OnViewPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
