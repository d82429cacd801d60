// Stand-in for NewbieGuide (com.app.hubert.guide, not served), a small working replacement: the Builder (a(label) = setLabel,
// a(count) = setShowCounts, a(boolean) = alwaysShow, a(page) = addGuidePage, a(listener) = setOnGuideChangedListener,
// a() = show). A label is shown at most showCounts times unless alwaysShow; the count is kept in preferences.
package com.app.hubert.guide.core;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    final Fragment fragment;
    String label;
    int showCounts = 1;
    boolean alwaysShow;
    final List<com.app.hubert.guide.model.a_2> pages = new ArrayList<>();
    com.app.hubert.guide.a.b_2 listener;

    public a_2(Fragment fragment) {
        this.fragment = fragment;
    }

    public a_2 a(String label) {
        this.label = label;
        return this;
    }

    public a_2 a(int showCounts) {
        this.showCounts = showCounts;
        return this;
    }

    public a_2 a(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public a_2 a(com.app.hubert.guide.model.a_2 page) {
        pages.add(page);
        return this;
    }

    public a_2 a(com.app.hubert.guide.a.b_2 listener) {
        this.listener = listener;
        return this;
    }

    public b_2 a() {
        b_2 controller = new b_2(this);
        controller.show();
        return controller;
    }
}
