/*
 * Shows a full-size guide overlay above a parent ViewGroup, punching a blurred transparent hole
 * over one highlighted view and placing an inflated hint layout beside it. A caller gets an
 * instance from show, then configures it through setHighlight, setLayoutResource and the listener
 * setters before the posted inflation runs. The hole is drawn in onDraw, and all positions come
 * from getRectF, which walks the view tree once and caches the highlight bounds. onTouchEvent
 * routes taps on the highlight, on the rest of the overlay and on clickable hint views to
 * different listeners, and dismiss removes the overlay.
 */
package com.cloud.im.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class IMGuideLayout extends FrameLayout {
    /**
     * By default a tap outside the highlight does not dismiss, and the overlay swallows every
     * touch so views underneath never receive one.
     */
    private boolean clickAnywhereDismiss = false;
    private boolean blockOutsideHighLight = true;
    private int padding;
    private View.OnClickListener onClickListener;
    private int layoutResource;
    private int gravity;
    private int[] clickViewIds;
    private int[] centerAlignViewIds;
    private Paint paint;
    private View highlightView;
    private Shape shape;
    private int cornerRadius;
    private OnLayoutInflatedListener onLayoutInflatedListener;
    private OnHighLightClickListener onHighLightClickListener;
    private OnDismissListener onDismissListener;
    private float downX, downY;
    private int touchSlop;
    /**
     * Cached highlight bounds in the parent's coordinates, padding included; once set it is never
     * recomputed.
     */
    private RectF highlightRect;


    public static boolean isShowing(@NonNull Activity activity) {
        return IMGuideLayout.isShowing((ViewGroup) activity.findViewById(android.R.id.content));
    }

    @SuppressLint("ResourceType")
    public static boolean isShowing(@NonNull ViewGroup parent) {
        // The overlay is recognized only by the fixed id 100 that show assigns, so any other view
        // carrying that id in the tree also counts.
        return parent.findViewById(100) != null;
    }

    public static IMGuideLayout show(@NonNull Activity activity) {
        return IMGuideLayout.show((ViewGroup) activity.findViewById(android.R.id.content));
    }

    @SuppressLint("ResourceType")
    public static IMGuideLayout show(@NonNull ViewGroup parent) {
        // No isShowing check is made here, so two calls stack two overlays on the same parent.
        IMGuideLayout guideLayout = new IMGuideLayout(parent.getContext());
        guideLayout.setId(100);
        parent.addView(guideLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return guideLayout;
    }

    public IMGuideLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // CLEAR erases the pixels under the shape, including the overlay's background, and the
        // INNER blur softens the hole's edge over 10px.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(xfermode);
        paint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.INNER));
        // The software layer gives the CLEAR paint an offscreen bitmap of this view to erase, and
        // it renders the blur mask in software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // FrameLayout skips onDraw by default; this enables it so drawHighlight runs.
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
        // Installs the click listener for the initial false value, which also makes the overlay
        // clickable.
        setClickAnyWhereDismiss(clickAnywhereDismiss);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // getRectF returns the cached rectangle, so this assignment does not refresh it.
                highlightRect = getRectF();
                // DOWN is declined, letting the touch fall through to views below, only when all
                // three checks fail: dismiss-anywhere is off, blocking is off and the touch is
                // outside the highlight.
                if (!(clickAnywhereDismiss || blockOutsideHighLight || highlightRect.contains(downX, downY))) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float upX = event.getX();
                float upY = event.getY();
                // Only a tap counts, meaning movement under touchSlop on both axes between DOWN
                // and this event.
                if (Math.abs(upX - downX) < touchSlop && Math.abs(upY - downY) < touchSlop) {
                    highlightRect = getRectF();
                    if (highlightRect.contains(upX, upY)) {
                        if (onHighLightClickListener != null) {
                            onHighLightClickListener.onHighLightClick();
                        }
                        // Returning true here skips super.onTouchEvent, so a tap on the highlight
                        // never triggers the overlay's own click listener.
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // A CANCEL does not produce a click through super, so a short cancelled
                        // tap outside the highlight is turned into a click here. An UP outside
                        // falls through to super, which delivers the click.
                        performClick();
                    }
                }
                break;
        }
        // The overlay is clickable because a listener is always installed, so super consumes the
        // gesture and runs that listener on a tap.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawHighlight(canvas);
    }

    /**
     * getRectF throws when no highlight view was set, so setHighlight must run before the first
     * draw. Nothing is cleared while shape is null or the overlay has no parent.
     */
    private void drawHighlight(Canvas canvas) {
        RectF rectF = getRectF();
        if (shape != null && rectF != null) {
            switch (shape) {
                case CIRCLE:
                    // The circle is centered on the rectangle but sized by getRadius rather than
                    // by the rectangle itself.
                    canvas.drawCircle(rectF.centerX(), rectF.centerY(), getRadius(), paint);
                    break;
                case RECTANGLE:
                    canvas.drawRect(rectF, paint);
                    break;
                case OVAL:
                    canvas.drawOval(rectF, paint);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                    break;
                default:
                    canvas.drawRect(rectF, paint);
                    break;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Inflation is posted so it runs after the parent has laid out, when getRectF and
        // computeOffset can read real sizes.
        post(new Runnable() {
            @Override
            public void run() {
                inflateGuideLayout();
            }
        });
    }

    private void inflateGuideLayout() {
        // Clears any earlier hint, so a repeated attach replaces it instead of adding a second
        // copy.
        removeAllViews();
        if (this.layoutResource > 0) {
            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            final View guideView = inflater.inflate(this.layoutResource, this, false);
            FrameLayout.LayoutParams layoutParams;
            // Gravity gives the hint's side relative to the highlight. TOP or BOTTOM spans the
            // full width, LEFT or RIGHT the full height, any other positive value wraps content,
            // and zero or less fills the overlay with no offset.
            if (this.gravity > 0) {
                if (gravity != Gravity.TOP && gravity != Gravity.BOTTOM) {
                    if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
                        layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    } else {
                        layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    }
                } else {
                    layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }

                // With forChild false the cross-axis margin is zero, so only the distance to the
                // highlight's edge is applied here.
                MarginOffset marginOffset = computeOffset(guideView, this.gravity, false);
                layoutParams.gravity = marginOffset.gravity;
                layoutParams.leftMargin += marginOffset.leftMargin;
                layoutParams.topMargin += marginOffset.topMargin;
                layoutParams.rightMargin += marginOffset.rightMargin;
                layoutParams.bottomMargin += marginOffset.bottomMargin;

                if (this.centerAlignViewIds != null && this.centerAlignViewIds.length > 0) {
                    // Posted on guideView so its children have been measured and computeOffset can
                    // read their width or height.
                    guideView.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int viewId : centerAlignViewIds) {
                                View centerInChildView = guideView.findViewById(viewId);
                                if (centerInChildView != null) {
                                    ViewGroup.LayoutParams params = centerInChildView.getLayoutParams();
                                    // Only children of a RelativeLayout are moved; all other
                                    // children keep their layout.
                                    if (params instanceof RelativeLayout.LayoutParams) {
                                        MarginOffset childOffset = computeOffset(centerInChildView, IMGuideLayout.this.gravity, true);
                                        RelativeLayout.LayoutParams childLayoutParams = (RelativeLayout.LayoutParams) params;
                                        if (IMGuideLayout.this.gravity != Gravity.TOP && IMGuideLayout.this.gravity != Gravity.BOTTOM) {
                                            // For a gravity other than the four sides,
                                            // computeOffset returns all-zero margins, so the child
                                            // is pinned to the top-left corner.
                                            if (IMGuideLayout.this.gravity != Gravity.LEFT && IMGuideLayout.this.gravity != Gravity.RIGHT) {
                                                childLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                                childLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                                                childLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                                childLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                                childLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                                childLayoutParams.leftMargin = childOffset.leftMargin;
                                                childLayoutParams.topMargin = childOffset.topMargin;
                                            } else {
                                                // For LEFT or RIGHT the child is centered vertically
                                                // on the highlight through its top margin.
                                                childLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                                childLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                                childLayoutParams.topMargin = childOffset.topMargin;
                                            }
                                        } else {
                                            // For TOP or BOTTOM the child is centered horizontally
                                            // on the highlight through its left margin.
                                            childLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                            childLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                                            childLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                            childLayoutParams.leftMargin = childOffset.leftMargin;
                                        }
                                    }
                                }
                            }
                            guideView.requestLayout();
                        }
                    });
                }
            } else {
                layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }

            if (this.clickViewIds != null && this.clickViewIds.length > 0) {
                for (int viewId : this.clickViewIds) {
                    View clickView = guideView.findViewById(viewId);
                    if (clickView != null) {
                        // Clickable hint views share onClickListener, the same listener the
                        // overlay's own click forwards to when dismiss-anywhere is off.
                        clickView.setOnClickListener(this.onClickListener);
                    }
                }
            }

            this.addView(guideView, layoutParams);
            if (this.onLayoutInflatedListener != null) {
                this.onLayoutInflatedListener.onLayoutInflated(this);
            }

        }
    }

    /**
     * Turns the highlight rectangle into margins that put a view on the requested side, in the
     * parent's coordinates. For TOP the view is anchored to the bottom: parent height 2000 and
     * highlight top 1200 give bottomMargin 800, so the view's lower edge meets the highlight. With
     * forChild the cross margin centers the view: highlight left 100, width 200 and view width 80
     * give 100 + (200 - 80) / 2 = 160.
     */
    private MarginOffset computeOffset(View view, int gravity, boolean forChild) {
        MarginOffset marginOffset = new MarginOffset();
        // getParent is cast, so the overlay must be attached when this runs.
        ViewGroup parent = (ViewGroup) this.getParent();
        RectF rectF = getRectF();
        switch (gravity) {
            case Gravity.TOP:
                marginOffset.gravity = Gravity.BOTTOM;
                marginOffset.bottomMargin = (int) (parent.getHeight() - rectF.top);
                marginOffset.leftMargin = forChild ? (int) (rectF.left + ((rectF.right - rectF.left) - view.getWidth()) / 2) : 0;
                break;
            case Gravity.BOTTOM:
                marginOffset.gravity = Gravity.TOP;
                marginOffset.topMargin = (int) rectF.bottom;
                marginOffset.leftMargin = forChild ? (int) (rectF.left + ((rectF.right - rectF.left) - view.getWidth()) / 2) : 0;
                break;
            case Gravity.LEFT:
                marginOffset.gravity = Gravity.RIGHT;
                marginOffset.rightMargin = (int) (parent.getWidth() - rectF.left);
                marginOffset.topMargin = forChild ? (int) (rectF.top + ((rectF.bottom - rectF.top) - view.getHeight()) / 2) : 0;
                break;
            case Gravity.RIGHT:
                marginOffset.gravity = Gravity.LEFT;
                marginOffset.leftMargin = (int) rectF.right;
                marginOffset.topMargin = forChild ? (int) (rectF.top + ((rectF.bottom - rectF.top) - view.getHeight()) / 2) : 0;
                break;
        }
        return marginOffset;
    }

    /**
     * Both branches replace the overlay's click listener. When true a tap dismisses; otherwise the
     * tap goes to the listener given to setClickViews. The flag is checked again inside the
     * listener.
     */
    public void setClickAnyWhereDismiss(boolean clickAnyWhereDismiss) {
        this.clickAnywhereDismiss = clickAnyWhereDismiss;
        if (clickAnyWhereDismiss) {
            this.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (IMGuideLayout.this.clickAnywhereDismiss) {
                        IMGuideLayout.this.dismiss();
                    }
                }
            });
        } else {
            this.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (IMGuideLayout.this.onClickListener != null) {
                        IMGuideLayout.this.onClickListener.onClick(v);
                    }
                }
            });
        }

    }

    public void setBlockOutsideHighLight(boolean blockOutsideHighLight) {
        this.blockOutsideHighLight = blockOutsideHighLight;
    }

    /**
     * Read only when the posted inflation runs after attach, so a later change has no effect until
     * the overlay is attached again.
     */
    public void setLayoutResource(int layoutResource, int gravity) {
        this.layoutResource = layoutResource;
        this.gravity = gravity;
    }

    public void setClickViews(int[] clickViewIds, View.OnClickListener listener) {
        this.clickViewIds = clickViewIds;
        this.onClickListener = listener;
    }

    public void setCenterAlignViews(int[] centerAlignViews) {
        this.centerAlignViewIds = centerAlignViews;
    }

    public void setOnLayoutInflatedListener(OnLayoutInflatedListener onLayoutInflatedListener) {
        this.onLayoutInflatedListener = onLayoutInflatedListener;
    }

    public void setOnHighLightClickListener(OnHighLightClickListener onHighLightClickListener) {
        this.onHighLightClickListener = onHighLightClickListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Does nothing once the overlay has been removed, so the dismiss listener fires at most once
     * per attach.
     */
    public void dismiss() {
        if (this.getParent() != null) {
            ((ViewGroup) this.getParent()).removeView(this);
            if (this.onDismissListener != null) {
                this.onDismissListener.onDismiss();
            }
        }
    }

    /**
     * padding widens the highlight rectangle on every side and is added to the circle radius;
     * cornerRadius is used only for ROUND_RECTANGLE.
     */
    public void setHighlight(View view, Shape shape, int cornerRadius, int padding) {
        this.highlightView = view;
        this.shape = shape;
        this.cornerRadius = cornerRadius;
        this.padding = padding;
    }

    private float getRadius() {
        if (highlightView == null) {
            throw new IllegalArgumentException("the highlight view is null!");
        }
        // Half of the larger side plus padding, using integer halves: a 120x80 view with padding
        // 10 gives max(60, 40) + 10 = 70.
        return Math.max(highlightView.getWidth() / 2, highlightView.getHeight() / 2) + padding;
    }

    private RectF getRectF() {
        if (highlightView == null) {
            throw new IllegalArgumentException("the highlight view is null!");
        }
        // Computed on the first call that finds a parent and reused afterwards, so later moves of
        // the highlighted view are not followed.
        if (highlightRect == null && getParent() != null) {
            highlightRect = computeHighlightRect((ViewGroup) this.getParent());
        }
        return highlightRect;
    }

    private RectF computeHighlightRect(View parent) {
        RectF rectF = new RectF();
        Rect relativeRect = getRelativeRect(parent, this.highlightView);
        rectF.left = relativeRect.left - padding;
        rectF.top = relativeRect.top - padding;
        rectF.right = relativeRect.right + padding;
        rectF.bottom = relativeRect.bottom + padding;
        return rectF;
    }

    /**
     * Sums each ancestor's hit-rect offset from view up to parent, stopping early at the
     * activity's decor view, then adds the view's measured size.
     */
    private Rect getRelativeRect(View parent, View view) {
        if (view != null && parent != null) {
            View decorView = null;
            Context context = view.getContext();
            if (context instanceof Activity) {
                decorView = ((Activity) context).getWindow().getDecorView();
            }

            Rect result = new Rect();
            Rect hitRect = new Rect();
            if (view == parent) {
                view.getHitRect(result);
                return result;
            } else {
                View tempParent = view;
                // When the context is not an Activity, decorView stays null and the walk runs
                // until it reaches parent.
                while (tempParent != decorView && tempParent != parent) {
                    tempParent.getHitRect(hitRect);
                    if (!tempParent.getClass().equals("NoSaveStateFrameLayout")) {
                        result.left += hitRect.left;
                        result.top += hitRect.top;
                    }

                    tempParent = (View) tempParent.getParent();
                    if (tempParent == null) {
                        throw new IllegalArgumentException("the view is not showing in the window!");
                    }

                    // Hit rects do not include a scrolling ancestor's scroll amount, so that
                    // amount is subtracted.
                    if (tempParent.getParent() instanceof ScrollView) {
                        int scrollY = ((ScrollView) tempParent.getParent()).getScrollY();
                        result.top -= scrollY;
                    }

                    if (tempParent.getParent() instanceof HorizontalScrollView) {
                        int scrollX = ((HorizontalScrollView) tempParent.getParent()).getScrollX();
                        result.left -= scrollX;
                    }

                    // Jumping straight to the ViewPager skips the page's own offset, which places
                    // it along the pager's strip of pages rather than on screen.
                    if (tempParent.getParent() != null && tempParent.getParent() instanceof ViewPager) {
                        tempParent = (View) tempParent.getParent();
                    }
                }

                // Uses the measured size rather than the laid-out size.
                result.right = result.left + view.getMeasuredWidth();
                result.bottom = result.top + view.getMeasuredHeight();
                return result;
            }
        } else {
            throw new IllegalArgumentException("parent and child can not be null .");
        }
    }


    public enum Shape {
        CIRCLE,
        RECTANGLE,
        OVAL,
        ROUND_RECTANGLE;

        private Shape() {
        }
    }

    /**
     * Margins default to zero; computeOffset fills only the edge facing the highlight and, for a
     * child, the centering margin.
     */
    public static class MarginOffset {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;

        public MarginOffset() {
        }
    }

    public interface OnLayoutInflatedListener {
        void onLayoutInflated(View view);
    }


    public interface OnHighLightClickListener {
        void onHighLightClick();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
