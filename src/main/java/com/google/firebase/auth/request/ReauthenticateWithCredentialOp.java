/*
 * Reauthenticates the current user with a generic credential. The constructor converts it into an
 * assertion flagged not to return a secure token and wraps it, and the run step sends it to the
 * service. Success is accepted only if the returned account has the current user's id; on a
 * mismatch the Task fails and the callback is not invoked.
 */
package com.google.firebase.auth.request;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.ReauthenticateWithCredentialRequest;
import com.google.android.gms.internal.firebase_auth.AuthFeatures;
import com.google.android.gms.internal.firebase_auth.AssertionRequest;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.DefaultAuthResult;
import com.google.firebase.auth.internal.DefaultFirebaseUser;

@VisibleForTesting
final class ReauthenticateWithCredentialOp extends AuthOperation<AuthResult, com.google.firebase.auth.internal.AuthCallback> {
    private final ReauthenticateWithCredentialRequest request;

    public ReauthenticateWithCredentialOp(AuthCredential credential, @Nullable String tenantId) {
        super(2);
        Preconditions.checkNotNull(credential, "credential cannot be null");
        // setReturnSecureToken(false) is applied to the converted assertion before wrapping; the
        // tenant id may be null.
        AssertionRequest authcredential = com.google.firebase.auth.internal.CredentialConverter.toAssertionRequest(credential, tenantId).setReturnSecureToken(false);
        this.request = new ReauthenticateWithCredentialRequest(authcredential);
    }

    @Override
    public final TaskApiCall<AuthService, AuthResult> createApiCall() {
        return TaskApiCall.builder()
                .setAutoResolveMissingFeatures(false)
                .setFeatures(this.skipFeatures ? null : new Feature[]{AuthFeatures.AUTH_API})
                .run((authService, completionSource) -> {
                    this.resultCallback = new TaskCompletionCallback(this, completionSource);
                    if (this.skipFeatures) {
                        // The skip branch unwraps the assertion and sends it alone.
                        authService.getService().reauthenticateWithCredential(this.request.getAssertionRequest(), this.serviceCallback);
                        return;
                    } else {
                        authService.getService().reauthenticateWithCredential(this.request, this.serviceCallback);
                    }
                }).build();
    }

    @Override
    public final void handleSuccess() {
        // The account is built from the response before the check because its user id is what gets
        // compared.
        DefaultFirebaseUser firebaseUser = AuthTaskManager.buildFirebaseUser(this.app, this.response);
        // The credential belongs to a different user than the current one
        if (!this.user.getUserId().equalsIgnoreCase(firebaseUser.getUserId())) {
            // The comparison ignores case: ids "abc" and "ABC" count as the same user, while "abc"
            // and "xyz" do not and fail here without touching the callback.
            this.fail(new Status(17024));
        } else {
            // The callback is notified before the Task is completed.
            callback.onAuthenticated(this.userData, firebaseUser);
            this.succeed(new DefaultAuthResult(firebaseUser));
        }
    }

    @Override
    public final String getOperationName() {
        return "reauthenticateWithCredentialWithData";
    }
}
