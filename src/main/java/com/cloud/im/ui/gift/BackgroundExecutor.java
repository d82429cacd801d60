package com.cloud.im.ui.gift;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One shared worker thread for the chat views' database work, so writes keep their order. */
public class BackgroundExecutor {
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    /**
     * One thread runs tasks strictly in submit order. Nothing in this class shuts it down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
