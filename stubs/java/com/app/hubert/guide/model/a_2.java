// Stand-in for NewbieGuide (com.app.hubert.guide, not served), a small working replacement: GuidePage (a() = newInstance, a(view, shape,
// round, padding, relativeGuide) = addHighLight, a(view, options) = addHighLightWithOptions, a(layout, ids) =
// setLayoutRes, a(boolean) = setEverywhereCancelable, a(listener) = setOnLayoutInflatedListener).
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static final class Area {
        public final View view;
        public final HighLight.Shape shape;
        public final int round;
        public final int padding;
        public final d relativeGuide;
        public b_2 options;

        Area(View view, HighLight.Shape shape, int round, int padding, d relativeGuide) {
            this.view = view;
            this.shape = shape;
            this.round = round;
            this.padding = padding;
            this.relativeGuide = relativeGuide;
        }
    }

    public final List<Area> areas = new ArrayList<>();
    public int layoutRes;
    public int[] clickToDismissIds = new int[0];
    public boolean everywhereCancelable = true;
    public com.app.hubert.guide.a.d onLayoutInflatedListener;

    public static a_2 a() {
        return new a_2();
    }

    public a_2 a(View view, HighLight.Shape shape, int round, int padding, d relativeGuide) {
        areas.add(new Area(view, shape, round, padding, relativeGuide));
        return this;
    }

    public a_2 a(View view, b_2 options) {
        Area area = new Area(view, HighLight.Shape.RECTANGLE, 0, 0, null);
        area.options = options;
        areas.add(area);
        return this;
    }

    public a_2 a(int layoutRes, int... clickToDismissIds) {
        this.layoutRes = layoutRes;
        this.clickToDismissIds = clickToDismissIds;
        return this;
    }

    public a_2 a(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public a_2 a(com.app.hubert.guide.a.d listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }
}
