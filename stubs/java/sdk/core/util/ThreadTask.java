// Stand-in for renamed Fyber SDK internals (sdk.core.util, not served): a task posted to a handler.
package sdk.core.util;

public abstract class ThreadTask implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
