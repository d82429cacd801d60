/*
 * Lets the user drag a floating overlay window and, when the drag ends beyond the touch slop,
 * animates it to the nearer horizontal and vertical screen edges. onTouch moves the window by
 * rewriting the shared LayoutParams x/y and calling updateViewLayout. snapToEdge computes a target
 * delta and posts a SnapAnimator, which steps the same params every frame. The animating flag
 * links the two: set before the animation starts and cleared by the animator, it makes onTouch
 * consume every event until the window settles.
 */
package com.ixnoria.live.zego.floating;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.util.ScreenUtils;

public class FloatTouchListener implements View.OnTouchListener {

    /**
     * True from snapToEdge until SnapAnimator passes its end time; while set, onTouch returns true
     * without moving the window.
     */
    private boolean animating = false;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    /**
     * Finger position inside the view at ACTION_DOWN, kept as an offset so the window does not
     * jump under the finger.
     */
    private float touchX;
    private float touchY;

    private float rawX;
    private float rawY;

    /**
     * Set by any ACTION_MOVE and reset only on ACTION_DOWN; onTouch returns it, so a plain tap is
     * not consumed and can reach the click listener.
     */
    private boolean dragging;

    private float downRawX;
    private float downRawY;

    public FloatTouchListener(WindowManager windowManager, WindowManager.LayoutParams layoutParams, View floatView) {
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
        this.floatView = floatView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ignore touches while snapping to the edge
        if (animating) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();

                downRawX = event.getRawX();
                downRawY = event.getRawY();

                rawX = event.getRawX();
                rawY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY();
                // Window origin is the finger's screen position minus its offset in the view,
                // which relies on the START|TOP gravity set in FloatWindow; e.g. raw 500 with
                // touchX 40 gives layoutParams.x 460.
                int x = (int) (rawX - touchX);
                int y = (int) (rawY - touchY);
                layoutParams.x = x;
                layoutParams.y = y;
                windowManager.updateViewLayout(floatView, layoutParams);
                dragging = true;
                break;
            case MotionEvent.ACTION_UP:
                // Snaps only if the last finger position is at least one touch slop from the down
                // point on either axis; a smaller jiggle leaves the window where it was dragged.
                if (Math.abs(downRawX - rawX) >= ViewConfiguration.get(SocialApplication.getContext()).getScaledTouchSlop()
                        || Math.abs(downRawY - rawY) >= ViewConfiguration.get(SocialApplication.getContext()).getScaledTouchSlop()) {
                    snapToEdge();
                }
                break;
            default:
                break;

        }
        // After any move this is true, so the UP of a drag is consumed and no click follows.
        return dragging;
    }

    /**
     * On each axis the window centre is compared with the screen midpoint to choose a side, and
     * the target is a 15dp margin from that edge.
     */
    private void snapToEdge() {
        animating = true;
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        int centerX = layoutParams.x + layoutParams.width / 2;
        int centerY = layoutParams.y + layoutParams.height / 2;
        int offset = ScreenUtils.dpToPx(15);
        int deltaX;
        int deltaY;
        // E.g. screen 1080, width 313, x 600 and a 15px offset: the centre is 756, past 540, so
        // deltaX = 1080 - 600 - 313 - 15 = 152.
        if (centerX <= layoutParams.width / 2 + offset) {
            // left side
            deltaX = offset - layoutParams.x;
        } else if (centerX <= screenWidth / 2) {
            // left side
            deltaX = offset - layoutParams.x;
        } else if (centerX >= screenWidth - layoutParams.width / 2 - offset) {
            // right side
            deltaX = (screenWidth - layoutParams.x - layoutParams.width) - offset;
        } else {
            // right side
            deltaX = (screenWidth - layoutParams.x - layoutParams.width) - offset;
        }
        if (centerY <= layoutParams.height / 2 + offset) {
            // top
            deltaY = offset - layoutParams.y;
        } else if (centerY <= screenHeight / 2) {
            // top
            deltaY = offset - layoutParams.y;
        } else if (centerY >= screenHeight - layoutParams.height / 2 - offset) {
            // bottom
            deltaY = (screenHeight - layoutParams.y - layoutParams.height) - offset;
        } else {
            // bottom
            deltaY = (screenHeight - layoutParams.y - layoutParams.height) - offset;
        }
        int durationMs;
        // Duration follows the larger delta as a share of that dimension, 600 ms per full width or
        // 900 ms per full height; e.g. deltaX -540 on a 1080 screen gives -300, posted as 300 ms.
        // With both deltas 0 the animator ends on its first run.
        if(Math.abs(deltaX)>Math.abs(deltaY)){
            float rate = deltaX / (float)(screenWidth);
            durationMs = (int) (rate * 600.0f);
        }else{
            final float rate = deltaY / (float)(screenHeight);
            durationMs = (int) (rate * 900.0f);
        }
        floatView.post(new SnapAnimator(Math.abs(durationMs), deltaX, deltaY, System.currentTimeMillis()));
    }

    /**
     * Runs on the view's message queue and recomputes the position from elapsed time on each run
     * instead of adding up steps.
     */
    private class SnapAnimator implements Runnable {

        private final int durationMs;
        private final int deltaX;
        private final int deltaY;
        private final int startX;
        private final int startY;
        private final long startTime;
        private final Interpolator interpolator;

        public SnapAnimator(int durationMs, int deltaX, int deltaY, long startTime) {
            this.durationMs = durationMs;
            this.startTime = startTime;
            interpolator = new AccelerateDecelerateInterpolator();
            this.deltaX = deltaX;
            this.deltaY = deltaY;
            this.startX = layoutParams.x;
            this.startY = layoutParams.y;
        }

        @Override
        public void run() {
            // Testing the end time first also keeps a zero duration away from the division below.
            if (System.currentTimeMillis() >= startTime + durationMs) {
                // animation finished
                if (layoutParams.x != startX + deltaX || layoutParams.y != startY + deltaY) {
                    // reset position to final position to ensure it's at our target position
                    layoutParams.x = startX + deltaX;
                    layoutParams.y = startY + deltaY;
                    windowManager.updateViewLayout(floatView, layoutParams);
                }

                animating = false;
                return;
            }
            // Elapsed share of the duration, eased by the interpolator; truncating delta times
            // this to int can leave the window short, which the end branch corrects.
            final float interpolated = interpolator.getInterpolation((System.currentTimeMillis() - startTime) / (float) durationMs);
            final int currentX = (int) (deltaX * interpolated);
            final int currentY = (int) (deltaY * interpolated);

            layoutParams.x = startX + currentX;
            layoutParams.y = startY + currentY;

            windowManager.updateViewLayout(floatView, layoutParams);

            // Reposts about every 16 ms, roughly one 60 fps frame, until the end time passes.
            floatView.postDelayed(this, 16);
        }
    }

}
