/*
 * Fixed-size thread pool whose workers run at Android background priority. Core and maximum size
 * are equal, so the pool holds at most poolSize threads, and further tasks wait in an unbounded
 * LinkedBlockingQueue.
 */
package app.executor;

import android.os.Process;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor extends ThreadPoolExecutor {

    public static final int coreCount = Runtime.getRuntime().availableProcessors();
    /**
     * For example, a device reporting 4 processors gives 2 * 4 + 1 = 9 threads.
     */
    public static final int poolSize = 2 * coreCount + 1;

    public BackgroundExecutor() {
        super(poolSize, poolSize, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ExecutorThreadFactory());
    }

    public static class ExecutorThreadFactory implements ThreadFactory {

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new ExecutorThread(r);
        }
    }

    public static class ExecutorThread extends Thread {

        public ExecutorThread(Runnable target) {
            super(target);
            setName("FyberExecutorThread");
        }

        @Override
        public void run() {
            // Priority is set inside run so that it applies to the worker thread itself, not to
            // the thread that constructed it.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }
}
