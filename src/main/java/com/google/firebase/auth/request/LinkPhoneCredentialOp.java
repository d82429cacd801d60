/*
 * Links a phone credential to the current user. The credential is stored unchanged and sent with
 * the user's ID token, either bare or wrapped in a LinkPhoneCredentialRequest. A successful
 * response becomes a DefaultFirebaseUser given to the callback and the Task.
 */
package com.google.firebase.auth.request;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.LinkPhoneCredentialRequest;
import com.google.android.gms.internal.firebase_auth.AuthFeatures;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.internal.DefaultAuthResult;
import com.google.firebase.auth.internal.DefaultFirebaseUser;

@VisibleForTesting
final class LinkPhoneCredentialOp extends AuthOperation<AuthResult, com.google.firebase.auth.internal.AuthCallback> {
    private final PhoneAuthCredential credential;
    public LinkPhoneCredentialOp(PhoneAuthCredential credential) {
        super(2);
        // Only null is checked here; the credential's contents are not inspected before the call.
        this.credential = Preconditions.checkNotNull(credential, "credential cannot be null");
    }

    @Override
    public final TaskApiCall<AuthService, AuthResult> createApiCall() {
        return TaskApiCall.builder()
                .setAutoResolveMissingFeatures(false)
                .setFeatures(this.skipFeatures ? null : new Feature[]{AuthFeatures.AUTH_API})
                .run((authService, completionSource) -> {
                    // Assigned before either service call so the response reaches this run's
                    // completion source.
                    this.resultCallback = new TaskCompletionCallback(this, completionSource);
                    if (this.skipFeatures) {
                        // The ID token is read when the call runs, so withUser must have set the
                        // user on the op beforehand.
                        authService.getService().linkPhoneAuthCredential(this.user.getIdTokenString(), this.credential, this.serviceCallback);
                        return;
                    } else {
                        authService.getService().linkPhoneAuthCredential(new LinkPhoneCredentialRequest(this.user.getIdTokenString(), this.credential), this.serviceCallback);
                    }
                }).build();
    }

    @Override
    public final void handleSuccess() {
        // Builds the user from the service response rather than reusing this.user.
        DefaultFirebaseUser firebaseUser = AuthTaskManager.buildFirebaseUser(this.app, this.response);
        callback.onAuthenticated(this.userData, firebaseUser);
        succeed(new DefaultAuthResult(firebaseUser));
    }

    @Override
    public final String getOperationName() {
        return "linkPhoneAuthCredential";
    }
}
