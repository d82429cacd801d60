/*
 * Callable that fetches a remote file through RemoteFileRequest and returns its result as a
 * String, for submission to an executor.
 */
package app.executor;

import sdk.core.util.RemoteFileRequest;
import sdk.core.util.Response2;

import androidx.annotation.NonNull;

import com.fyber.utils.FyberLogger;

import java.io.IOException;
import java.util.concurrent.Callable;

public class RemoteFileCallable implements Callable {

    public String filePath;

    public RemoteFileCallable(@NonNull String filePath) {
        this.filePath = filePath;
    }

    @Override
    public Object call() throws Exception {
        // Any IOException, including the one thrown for an unopened response, is logged, and call
        // then returns null instead of throwing; other exceptions reach the caller's Future.
        String contents = null;
        try {
            Response2 response = new RemoteFileRequest(filePath).execute();
            if (!response.opened) {
                throw new IOException("The connection has not been opened yet.");
            }
            contents = (String) response.result;
        } catch (IOException e) {
            FyberLogger.a("RemoteFileOperation", e.getMessage(), e);
        }
        return contents;
    }
}
