/*
 * Carries one touch's action and coordinates, and reuses instances through a static singly linked
 * free list guarded by poolLock and capped at ten. obtain takes a pooled instance, or makes a new
 * one when the pool is empty, and overwrites all three fields. recycle pushes the instance back
 * unless the pool is full, in which case it is left for garbage collection.
 */
package com.live.joystick.core;

public class Pointer {

    int action;

    float x, y;

    private static final int POOL_CAPACITY = 10;
    private static Pointer sPool;
    private static int poolSize;
    private static final Object poolLock = new Object();

    private Pointer nextInPool;

    private Pointer() {

    }

    public int getAction() {
        return action;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    static Pointer obtainPooled() {
        synchronized (poolLock) {
            if (sPool == null)
                return new Pointer();

            Pointer ev = sPool;
            sPool = ev.nextInPool;
            ev.nextInPool = null;
            poolSize -= 1;

            return ev;
        }
    }

    public static Pointer obtain(int action, float x, float y) {
        Pointer ev = obtainPooled();
        ev.action = action;
        ev.x = x;
        ev.y = y;
        return ev;
    }

    /**
     * The caller must stop using the instance afterwards: a later obtain may return it with new
     * values.
     */
    public final void recycle() {
        synchronized (poolLock) {
            if (poolSize < POOL_CAPACITY) {
                poolSize += 1;
                nextInPool = sPool;
                sPool = this;
            }
        }
    }

    @Override
    public String toString() {

        return "JKTouchEvent{" +
                "action:" + action +
                ",rawX:" + x +
                ",rawY:" + y + "}";
    }
}
