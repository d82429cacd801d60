/*
 * Delivers request outcomes on a chosen thread. A success goes to the subclass's deliver, and an
 * error goes to the attached requester; both are wrapped in a ThreadTask and handed to post.
 * withRequester must be called before an error task runs, because that task calls requester
 * directly.
 */
package app.request;

import app.core.AppConfig;
import sdk.core.util.ThreadTask;

import android.os.Handler;
import android.os.Looper;

import com.fyber.requesters.RequestError;

public abstract class ResponseDispatcher<U, V> {

    public final Class<? extends com.fyber.requesters.a_2>[] requesterClasses;
    public com.fyber.requesters.a_2 requester;
    public Handler handler;

    public ResponseDispatcher(Class<? extends com.fyber.requesters.a_2>... requesterClasses) {
        this.requesterClasses = requesterClasses;
    }

    public ResponseDispatcher<U, V> withRequester(com.fyber.requesters.a_2 requester) {
        this.requester = requester;
        return this;
    }

    public abstract void deliver(U data);

    public void onError(final RequestError error) {
        post(new ThreadTask() {
            @Override
            public void execute() {
                requester.a(error);
            }
        });
    }

    public void onSuccess(final U data) {
        post(new ThreadTask() {
            @Override
            public void execute() {
                deliver(data);
            }
        });
    }

    /**
     * Uses the explicit handler when one is set. Otherwise it runs the task at once if already on
     * the main thread, or else posts it to AppConfig.mainHandler, so without a handler, delivery
     * always happens on the main thread.
     */
    public final void post(ThreadTask task) {
        if (handler != null) {
            handler.post(task);
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.execute();
            } else {
                AppConfig.mainHandler.post(task);
            }
        }
    }
}
