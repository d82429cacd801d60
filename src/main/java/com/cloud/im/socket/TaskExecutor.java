/*
 * Runs tasks on a fixed thread pool created on first use and restartable with a new size; each
 * start first stops the old pool with shutdownNow.
 */
package com.cloud.im.socket;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务执行器
 */
public class TaskExecutor {

    /**
     * 主任务
     */
    private ExecutorService executor;
    /**
     * 次级任务
     */
    private ExecutorService secondaryExecutor;

    public synchronized void startSingle() {
        startWithThreads(1);
    }

    /**
     * Restarting interrupts tasks still running in the old pool and drops its queued ones.
     */
    public synchronized void startWithThreads(int count) {
        shutdown();
        executor = Executors.newFixedThreadPool(count);
    }

    /**
     * With no pool yet, the first call starts a single-thread pool, so tasks run one at a time in
     * submission order.
     */
    public void execute(Runnable runnable) {
        if (executor == null) {
            startSingle();
        }
        executor.execute(runnable);
    }

    public synchronized void shutdown() {
        if (executor != null) {
            try {
                executor.shutdownNow();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // Clearing the field lets the next execute start a fresh pool.
                executor = null;
            }
        }
    }

    public synchronized void shutdownSecondary() {
        if (secondaryExecutor != null) {
            try {
                secondaryExecutor.shutdownNow();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                secondaryExecutor = null;
            }
        }
    }

    public synchronized void shutdownAll() {
        shutdown();
        shutdownSecondary();
    }
}
