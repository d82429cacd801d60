/*
 * Completes an operation's Task once the service answers. A null status means success and the
 * result is set; any non-null status becomes an exception chosen from the error state stored on
 * the operation.
 */
package com.google.firebase.auth.request;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

public final class TaskCompletionCallback<ResultT, CallbackT> implements ResultCallback<ResultT> {
    private final AuthOperation<ResultT, CallbackT> operation;
    private final TaskCompletionSource<ResultT> completionSource;

    public TaskCompletionCallback(AuthOperation<ResultT, CallbackT> operation, TaskCompletionSource<ResultT> completionSource) {
        this.operation = operation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onResult(ResultT result, Status status) {
        Preconditions.checkNotNull(this.completionSource, "completion source cannot be null");

        // A non-null status is always treated as failure, even when a result is also present. A
        // null status sets the result as given, even if it is null.
        if(status != null) {
            // A pending resolution takes priority over an error credential, which takes priority
            // over the bare status.
            if (this.operation.pendingResolution != null) {
                this.completionSource.setException(AuthExceptions.fromPendingResolution(FirebaseAuth.getInstance(this.operation.app), this.operation.pendingResolution));
            } else if (this.operation.errorCredential != null) {
                this.completionSource.setException(AuthExceptions.fromStatusWithDetails(status, this.operation.errorCredential, this.operation.errorDetail, this.operation.errorExtra));
            } else {
                this.completionSource.setException(AuthExceptions.fromStatus(status));
            }
        } else {
            this.completionSource.setResult(result);
        }
    }
}
