/*
 * Reauthenticates the current user with an email-link credential. The constructor wraps the
 * credential in a SignInWithEmailLinkRequest, and the run step sends it through the email-link
 * sign-in call. Success requires the returned account id to match the current user's id, ignoring
 * case.
 */
package com.google.firebase.auth.request;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.SignInWithEmailLinkRequest;
import com.google.android.gms.internal.firebase_auth.AuthFeatures;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.internal.DefaultAuthResult;
import com.google.firebase.auth.internal.DefaultFirebaseUser;

@VisibleForTesting
final class ReauthenticateWithEmailLinkOp extends AuthOperation<AuthResult, com.google.firebase.auth.internal.AuthCallback> {
    private final SignInWithEmailLinkRequest request;
    public ReauthenticateWithEmailLinkOp(EmailAuthCredential emailCredential) {
        super(2);
        // The credential is wrapped as is; unlike in LinkEmailLinkOp, it is not bound to the user
        // with forUser.
        Preconditions.checkNotNull(emailCredential, "credential cannot be null or empty");
        this.request = new SignInWithEmailLinkRequest(emailCredential);
    }

    @Override
    public final TaskApiCall<AuthService, AuthResult> createApiCall() {
        return TaskApiCall.builder()
                .setAutoResolveMissingFeatures(false)
                .setFeatures(this.skipFeatures ? null : new Feature[]{AuthFeatures.AUTH_API})
                .run((authService, completionSource) -> {
                    this.resultCallback = new TaskCompletionCallback(this, completionSource);
                    if (this.skipFeatures) {
                        // Without feature checks, only the credential is sent, unwrapped from the
                        // request.
                        authService.getService().signInWithEmailLink(this.request.getCredential(), this.serviceCallback);
                        return;
                    } else {
                        authService.getService().signInWithEmailLink(this.request, this.serviceCallback);
                    }
                }).build();
    }

    @Override
    public final void handleSuccess() {
        DefaultFirebaseUser firebaseUser = AuthTaskManager.buildFirebaseUser(this.app, this.response);
        // The credential belongs to a different user than the current one
        if (!this.user.getUserId().equalsIgnoreCase(firebaseUser.getUserId())) {
            // A different account fails the Task and skips the callback, so the current user is
            // not reported as reauthenticated.
            this.fail(new Status(17024));
        } else {
            // Example: a current id "abc" and a returned id "ABC" reach this branch, since the
            // comparison ignores case.
            callback.onAuthenticated(this.userData, firebaseUser);
            this.succeed(new DefaultAuthResult(firebaseUser));
        }
    }

    @Override
    public final String getOperationName() {
        return "reauthenticateWithEmailLinkWithData";
    }
}
