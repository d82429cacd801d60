/*
 * Links an email-link credential to the current user. The request is built from the credential
 * bound to that user and sent to the service's email-link sign-in call. The returned account
 * becomes a DefaultFirebaseUser that is passed to the callback and returned in the result.
 */
package com.google.firebase.auth.request;

import com.google.android.gms.common.Feature;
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
final class LinkEmailLinkOp extends AuthOperation<AuthResult, com.google.firebase.auth.internal.AuthCallback> {
    private final EmailAuthCredential credential;
    public LinkEmailLinkOp(EmailAuthCredential credential) {
        super(2);
        this.credential = Preconditions.checkNotNull(credential, "credential cannot be null");
    }

    @Override
    public final TaskApiCall<AuthService, AuthResult> createApiCall() {
        return TaskApiCall.builder()
                .setAutoResolveMissingFeatures(false)
                .setFeatures(this.skipFeatures ? null : new Feature[]{AuthFeatures.AUTH_API})
                .run((authService, completionSource) -> {
                    this.resultCallback = new TaskCompletionCallback(this, completionSource);
                    // Built inside the run lambda, not in the constructor, because this.user is
                    // only set by withUser after construction.
                    SignInWithEmailLinkRequest emailRequest = new SignInWithEmailLinkRequest(this.credential.forUser(user));
                    if (this.skipFeatures) {
                        // With feature checks skipped, the service takes only the credential, not
                        // the request wrapper.
                        authService.getService().signInWithEmailLink(emailRequest.getCredential(), this.serviceCallback);
                        return;
                    }
                    authService.getService().signInWithEmailLink(emailRequest, this.serviceCallback);
                }).build();
    }

    @Override
    public final void handleSuccess() {
        // Unlike the reauthenticate ops, this makes no user id comparison; whatever account the
        // service returns is reported.
        DefaultFirebaseUser firebaseUser = AuthTaskManager.buildFirebaseUser(this.app, this.response);
        callback.onAuthenticated(this.userData, firebaseUser);
        this.succeed(new DefaultAuthResult(firebaseUser));
    }

    @Override
    public final String getOperationName() {
        // Returns the same name as LinkEmailPasswordOp.
        return "linkEmailAuthCredential";
    }
}
