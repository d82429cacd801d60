/*
 * Tracks live activities in a process-wide stack with the most recently resumed one on top, plus a
 * weak reference to the current activity. The lifecycle callback pushes activities on creation,
 * moves them to the top on resume and removes them on destruction. finishActivitiesOf finishes
 * every activity of a given class.
 */
package com.ixnoria.live.util.lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    private Stack<Activity> activityStack = new Stack<>();
    /**
     * Weak, so holding it never keeps a destroyed activity from being collected; the stack itself
     * holds strong references.
     */
    private WeakReference<Activity> currentActivityRef;

    private ActivityStack() {
    }

    private static class Holder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return Holder.INSTANCE;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
    }

    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        if (activityStack.search(activity) == -1) {
            activityStack.push(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0) {
            activityStack.remove(activity);
        }
    }

    /**
     * Stack.search counts from 1 at the top, so 1 means the activity is already on top and nothing
     * moves. On an empty stack the method does nothing, not even push.
     */
    public void bringToFront(Activity activity) {
        if (activityStack != null && activityStack.size() > 0) {
            if (activityStack.search(activity) == -1) {
                activityStack.push(activity);
                return;
            }
            //当前 Activity 不在栈顶时需要将当前 Activity 移到栈顶
            if (activityStack.search(activity) != 1) {
                activityStack.remove(activity);
                activityStack.push(activity);
            }
        }
    }

    public Activity getTopActivity() {
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.peek();
        }
        return null;
    }

    /**
     * Matches the exact runtime class, so subclasses are not finished. Removal goes through the
     * iterator so the loop does not throw ConcurrentModificationException.
     */
    public void finishActivitiesOf(Class<?> clazz) {
        if (activityStack != null) {
            for (Iterator<Activity> iterator = activityStack.iterator(); iterator.hasNext(); ) {
                Activity activity = iterator.next();
                if (activity == null) {
                    iterator.remove();
                    continue;
                }
                if (activity.getClass().equals(clazz)) {
                    iterator.remove();
                    activity.finish();
                }
            }
        }
    }
}
