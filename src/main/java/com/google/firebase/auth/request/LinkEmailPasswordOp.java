/*
 * Links an email and password to the current user. The constructor validates the credential, and
 * the run step sends the email, the password and the user's ID token to the service. A successful
 * response is turned into a DefaultFirebaseUser for the callback and the Task result.
 */
package com.google.firebase.auth.request;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.LinkEmailPasswordRequest;
import com.google.android.gms.internal.firebase_auth.AuthFeatures;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.internal.DefaultAuthResult;
import com.google.firebase.auth.internal.DefaultFirebaseUser;

@VisibleForTesting
final class LinkEmailPasswordOp extends AuthOperation<AuthResult, com.google.firebase.auth.internal.AuthCallback> {
    private final EmailAuthCredential credential;
    public LinkEmailPasswordOp(EmailAuthCredential credential) {
        super(2);
        this.credential = Preconditions.checkNotNull(credential, "credential cannot be null");
        // Both checks run at construction, so a credential with an empty email or password throws
        // inside linkCredential before anything is submitted.
        Preconditions.checkNotEmpty(credential.getEmail(), "email cannot be null");
        Preconditions.checkNotEmpty(credential.getPassword(), "password cannot be null");
    }

    @Override
    public final TaskApiCall<AuthService, AuthResult> createApiCall() {
        return TaskApiCall.builder()
                .setAutoResolveMissingFeatures(false)
                .setFeatures(this.skipFeatures ? null : new Feature[]{AuthFeatures.AUTH_API})
                .run((authService, completionSource) -> {
                    this.resultCallback = new TaskCompletionCallback(this, completionSource);
                    if (this.skipFeatures) {
                        // The ID token is read from this.user when the call runs, after withUser
                        // has set it. This skip branch passes the three values separately instead
                        // of as a LinkEmailPasswordRequest.
                        authService.getService().linkEmailAuthCredential(this.credential.getEmail(), this.credential.getPassword(), this.user.getIdTokenString(), this.serviceCallback);
                        return;
                    }
                    authService.getService().linkEmailAuthCredential(new LinkEmailPasswordRequest(this.credential.getEmail(), this.credential.getPassword(), this.user.getIdTokenString()), this.serviceCallback);
                }).build();
    }

    @Override
    public final void handleSuccess() {
        // The response is the linked account as the service returned it, built with the same app
        // the op was given.
        DefaultFirebaseUser firebaseUser = AuthTaskManager.buildFirebaseUser(this.app, this.response);
        callback.onAuthenticated(this.userData, firebaseUser);
        succeed(new DefaultAuthResult(firebaseUser));
    }

    @Override
    public final String getOperationName() {
        return "linkEmailAuthCredential";
    }
}
