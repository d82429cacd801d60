// Stand-in for NewbieGuide (com.app.hubert.guide, not served), a small working replacement: the Controller. It lays a dimmed layer
// over the activity with each highlighted view cut out, shows the page's layout and any relative guide, and
// removes the layer on a tap (anywhere when everywhereCancelable, or on one of the page's dismiss ids);
// c() = remove.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.a_2;

public class b_2 {
    private static final String PREFS = "NewbieGuide";
    private final com.app.hubert.guide.core.a_2 builder;
    private FrameLayout layer;
    private ViewGroup parent;

    b_2(com.app.hubert.guide.core.a_2 builder) {
        this.builder = builder;
    }

    void show() {
        Activity activity = builder.fragment.getActivity();
        if (activity == null || builder.pages.isEmpty()) return;
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int shown = prefs.getInt(builder.label, 0);
        if (!builder.alwaysShow && shown >= builder.showCounts) return;
        parent = activity.findViewById(android.R.id.content);
        if (parent == null) return;
        prefs.edit().putInt(builder.label, shown + 1).apply();
        // Only the first added page is ever shown in this stub, whereas NewbieGuide shows each
        // added page in turn and moves on to the next one when the current one is dismissed.
        parent.post(() -> showPage(activity, builder.pages.get(0)));
    }

    private void showPage(Activity activity, a_2 page) {
        layer = new Layer(activity, page);
        parent.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (page.layoutRes != 0) {
            View content = inflater.inflate(page.layoutRes, layer, false);
            layer.addView(content);
            for (int id : page.clickToDismissIds) {
                View v = content.findViewById(id);
                if (v != null) v.setOnClickListener(x -> c());
            }
            if (page.onLayoutInflatedListener != null) page.onLayoutInflatedListener.a(content, this);
        }
        for (a_2.Area area : page.areas) {
            if (area.relativeGuide == null || area.relativeGuide.layout == 0) continue;
            View guide = inflater.inflate(area.relativeGuide.layout, layer, false);
            RectF r = ((Layer) layer).bounds(area);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int pad = area.relativeGuide.padding;
            switch (area.relativeGuide.gravity) {
                case Gravity.TOP:
                    lp.gravity = Gravity.BOTTOM;
                    lp.bottomMargin = (int) (parent.getHeight() - r.top) + pad;
                    lp.leftMargin = (int) r.left;
                    break;
                case Gravity.LEFT:
                    lp.gravity = Gravity.RIGHT;
                    lp.rightMargin = (int) (parent.getWidth() - r.left) + pad;
                    lp.topMargin = (int) r.top;
                    break;
                case Gravity.RIGHT:
                    lp.leftMargin = (int) r.right + pad;
                    lp.topMargin = (int) r.top;
                    break;
                default:
                    lp.topMargin = (int) r.bottom + pad;
                    lp.leftMargin = (int) r.left;
                    break;
            }
            layer.addView(guide, lp);
        }
        if (builder.listener != null) builder.listener.a(this);
    }

    /** remove */
    public void c() {
        if (layer == null) return;
        parent.removeView(layer);
        layer = null;
        if (builder.listener != null) builder.listener.b(this);
    }

    private final class Layer extends FrameLayout {
        private final a_2 page;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Layer(Context context, a_2 page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setClickable(true);
            paint.setColor(0xb2000000);
        }

        RectF bounds(a_2.Area area) {
            int[] origin = new int[2];
            getLocationOnScreen(origin);
            int[] self = new int[2];
            area.view.getLocationOnScreen(self);
            float left = self[0] - origin[0] - area.padding;
            float top = self[1] - origin[1] - area.padding;
            return new RectF(left, top, left + area.view.getWidth() + 2 * area.padding, top + area.view.getHeight() + 2 * area.padding);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (a_2.Area area : page.areas) {
                RectF r = bounds(area);
                if (area.shape == HighLight.Shape.CIRCLE) {
                    path.addCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, Path.Direction.CW);
                } else if (area.shape == HighLight.Shape.OVAL) {
                    path.addOval(r, Path.Direction.CW);
                } else if (area.shape == HighLight.Shape.ROUND_RECTANGLE) {
                    path.addRoundRect(r, area.round, area.round, Path.Direction.CW);
                } else {
                    path.addRect(r, Path.Direction.CW);
                }
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            for (a_2.Area area : page.areas) {
                if (area.options != null && area.options.onClickListener != null && bounds(area).contains(event.getX(), event.getY())) {
                    area.options.onClickListener.onClick(area.view);
                    return true;
                }
            }
            if (page.everywhereCancelable) c();
            return true;
        }
    }
}
