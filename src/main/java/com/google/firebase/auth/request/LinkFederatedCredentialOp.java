/*
 * Links any credential that is not email or phone to the current user. The credential is converted
 * once into an AssertionRequest at construction and sent with the user's ID token. Success builds
 * a DefaultFirebaseUser, hands it to the callback and completes the Task with it.
 */
package com.google.firebase.auth.request;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.LinkFederatedCredentialRequest;
import com.google.android.gms.internal.firebase_auth.AuthFeatures;
import com.google.android.gms.internal.firebase_auth.AssertionRequest;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.DefaultAuthResult;
import com.google.firebase.auth.internal.DefaultFirebaseUser;

@VisibleForTesting
final class LinkFederatedCredentialOp extends AuthOperation<AuthResult, com.google.firebase.auth.internal.AuthCallback> {
    private final AssertionRequest request;

    public LinkFederatedCredentialOp(AuthCredential credential) {
        super(2);
        Preconditions.checkNotNull(credential, "credential cannot be null");
        // Null is passed as the conversion's second argument, where ReauthenticateWithCredentialOp
        // passes its tenant id.
        this.request = com.google.firebase.auth.internal.CredentialConverter.toAssertionRequest(credential, null);
    }

    @Override
    public final TaskApiCall<AuthService, AuthResult> createApiCall() {
        return TaskApiCall.builder()
                .setAutoResolveMissingFeatures(false)
                .setFeatures(this.skipFeatures ? null : new Feature[]{AuthFeatures.AUTH_API})
                .run((authService, completionSource) -> {
                    this.resultCallback = new TaskCompletionCallback(this, completionSource);
                    if (this.skipFeatures) {
                        // The argument order is ID token then assertion, both with and without the
                        // request wrapper. The token is read at run time from the user set by
                        // withUser.
                        authService.getService().linkFederatedCredential(this.user.getIdTokenString(), this.request, this.serviceCallback);
                        return;
                    } else {
                        authService.getService().linkFederatedCredential(new LinkFederatedCredentialRequest(this.user.getIdTokenString(), this.request), this.serviceCallback);
                    }
                }).build();
    }

    @Override
    public final void handleSuccess() {
        // Unlike the reauthenticate ops, there is no check that the returned account matches
        // this.user.
        DefaultFirebaseUser firebaseUser = AuthTaskManager.buildFirebaseUser(this.app, this.response);
        callback.onAuthenticated(this.userData, firebaseUser);
        succeed(new DefaultAuthResult(firebaseUser));
    }

    @Override
    public final String getOperationName() {
        return "linkFederatedCredential";
    }
}
