/*
 * Reauthenticates the current user with email and password. The constructor validates both and
 * builds an EmailPasswordRequest with an optional tenant id, and the run step sends it through the
 * password sign-in call. The Task succeeds only if the returned account has the current user's id,
 * compared ignoring case.
 */
package com.google.firebase.auth.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.EmailPasswordRequest;
import com.google.android.gms.internal.firebase_auth.AuthFeatures;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.DefaultAuthResult;
import com.google.firebase.auth.internal.DefaultFirebaseUser;

@VisibleForTesting
final class ReauthenticateWithEmailPasswordOp extends AuthOperation<AuthResult, com.google.firebase.auth.internal.AuthCallback> {
    @NonNull
    private final EmailPasswordRequest request;

    /**
     * A null or empty email or password throws at construction; a null tenant id is accepted.
     */
    public ReauthenticateWithEmailPasswordOp(String email, String password, @Nullable String tenantId) {
        super(2);
        Preconditions.checkNotEmpty(email, "email cannot be null or empty");
        Preconditions.checkNotEmpty(password, "password cannot be null or empty");
        this.request = new EmailPasswordRequest(email, password, tenantId);
    }

    @Override
    public final TaskApiCall<AuthService, AuthResult> createApiCall() {
        return TaskApiCall.builder()
                .setAutoResolveMissingFeatures(false)
                .setFeatures(this.skipFeatures ? null : new Feature[]{AuthFeatures.AUTH_API})
                .run((authService, completionSource) -> {
                    this.resultCallback = new TaskCompletionCallback(this, completionSource);
                    if (this.skipFeatures) {
                        // The skip branch sends only the email and password, so the request's
                        // tenant id is not passed on that path.
                        authService.getService().signInWithEmailPassword(this.request.getEmail(), this.request.getPassword(), this.serviceCallback);
                    } else {
                        authService.getService().signInWithEmailPassword(this.request, this.serviceCallback);
                    }
                }).build();
    }

    @Override
    public final void handleSuccess() {
        // The comparison below uses this.user, set through withUser. The response account is built
        // first so its id is available.
        DefaultFirebaseUser firebaseUser = AuthTaskManager.buildFirebaseUser(this.app, this.response);
        // The credential belongs to a different user than the current one
        if (!this.user.getUserId().equalsIgnoreCase(firebaseUser.getUserId())) {
            // For a mismatched account the Task fails with this status and the callback is never
            // called.
            this.fail(new Status(17024));
        } else {
            callback.onAuthenticated(this.userData, firebaseUser);
            this.succeed(new DefaultAuthResult(firebaseUser));
        }
    }

    @Override
    public final String getOperationName() {
        return "reauthenticateWithEmailPasswordWithData";
    }
}
