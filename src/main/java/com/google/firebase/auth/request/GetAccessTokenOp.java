/*
 * Exchanges a refresh token for an access token through the auth service. On success it records
 * the refresh token if the user data lacks one, notifies the callback with the current user, and
 * completes with the parsed access token.
 */
package com.google.firebase.auth.request;

import android.text.TextUtils;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.GetAccessTokenRequest;
import com.google.android.gms.internal.firebase_auth.AuthFeatures;
import com.google.firebase.auth.GetTokenResult;

@VisibleForTesting
final class GetAccessTokenOp extends AuthOperation<GetTokenResult, com.google.firebase.auth.internal.AuthCallback> {
    private final GetAccessTokenRequest request;

    public GetAccessTokenOp(String refreshToken) {
        super(1);
        // Rejects a null or empty refresh token at construction, before the operation is ever
        // submitted.
        Preconditions.checkNotEmpty(refreshToken, "refresh token cannot be null");
        this.request = new GetAccessTokenRequest(refreshToken);
    }

    @Override
    public final TaskApiCall<AuthService, GetTokenResult> createApiCall() {
        return TaskApiCall.builder()
                .setAutoResolveMissingFeatures(false)
                .setFeatures(this.skipFeatures ? null : new Feature[]{AuthFeatures.AUTH_API})
                .run((authService, completionSource) -> {
                    // Set before the service call so the response has a completion source to
                    // report into.
                    this.resultCallback = new TaskCompletionCallback(this, completionSource);
                    if (this.skipFeatures) {
                        // Without feature checks, the service gets the bare refresh token string
                        // rather than the request object.
                        authService.getService().getAccessToken(this.request.getRefreshToken(), this.serviceCallback);
                        return;
                    }
                    authService.getService().getAccessToken(this.request, this.serviceCallback);
                }).build();
    }

    @Override
    public final void handleSuccess() {
        // Fills the refresh token only when the user data has none, so a stored one is never
        // replaced.
        if (TextUtils.isEmpty(this.userData.getRefreshToken())) {
            this.userData.setRefreshToken(this.request.getRefreshToken());
        }
        callback.onAuthenticated(this.userData, this.user);
        succeed(com.google.firebase.auth.internal.TokenParser.parse(this.userData.getAccessToken()));
    }

    @Override
    public final String getOperationName() {
        return "getAccessToken";
    }
}
