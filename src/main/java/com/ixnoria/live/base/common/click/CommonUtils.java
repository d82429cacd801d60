/*
 * Static helpers for null and empty checks on collections and strings, a response status check,
 * one click throttle shared by the whole app, and a touch listener that decides between a
 * scrolling child and its parent. The collection and string checks are built on isNull and isZero.
 */
package com.ixnoria.live.base.common.click;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public class CommonUtils {


    /**
     * Time in ms of the last isTooFrequent call that returned false. It starts at 0, so the first
     * call passes.
     */
    private static long lastClickTime;

    public static boolean isEmpty(Collection collection) {
        return isNull(collection) || isZero(collection.size());
    }

    public static boolean isNotEmpty(Collection collection) {
        return !isNull(collection) && !isZero(collection.size());
    }

    /** A response that came back with status 200 and data. */
    public static boolean isResponseValid(com.ixnoria.live.network.bean.BaseResponse<?> response) {
        return response != null && response.getStatus() == 200 && response.getData() != null;
    }

    public static boolean isNotNull(Object object) {
        return !isNull(object);
    }

    /**
     * Text made only of whitespace counts as empty: "  " trims to length 0 and returns true.
     */
    public static boolean isEmpty(String text) {
        if (isNull(text)) {
            return true;
        }
        if (isZero(text.trim().length())) {
            return true;
        }
        return false;
    }



    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * Synchronized on the class because lastClickTime is shared by every caller. A rejected call
     * leaves the timestamp alone, so the window runs from the last accepted call. With delayTime
     * 500 and a call accepted at 1000 ms, a call at 1300 returns true and one at 1500 returns
     * false.
     */
    public static synchronized boolean isTooFrequent(long delayTime) {
        long time = System.currentTimeMillis();
        if (( time - lastClickTime) < delayTime) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    public static boolean isNull(Object object) {
        return object == null;
    }


    /**
     * Keeps the parent from intercepting touches while the move is mostly horizontal
     */
    public static void disallowParentInterceptOnHorizontalSwipe(View listView, final ViewGroup viewGroup) {
        // With no parent to control, no listener is installed.
        if (null == viewGroup)
            return;
        listView.setOnTouchListener(new View.OnTouchListener() {
            float slopThreshold = 5.0f;
            float lastX = 0f;
            float lastY = 0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getX();
                        lastY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = Math.abs(event.getX() - lastX);
                        float dy = Math.abs(event.getY() - lastY);
                        lastX = event.getX();
                        lastY = event.getY();
                        // The parent is blocked unless vertical travel is at least five times the
                        // horizontal travel. For example, dx 2 and dy 8 give 10 > 8, so the parent
                        // is blocked.
                        viewGroup.requestDisallowInterceptTouchEvent(dx * slopThreshold > dy);
                        break;
                }
                // Returning false leaves the event to the list view's own handling.
                return false;
            }
        });

    }

    public static boolean isZero(int value) {
        return (value == 0);
    }

}
