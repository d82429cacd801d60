/*
 * Builds and submits Firebase Auth operations. Each public call becomes a configured operation
 * object, goes through submitRead or submitWrite, and gets a TaskContinuation chained onto the
 * resulting Task. Every builder sets the app and the callback. Calls on an existing user also set
 * the user and a failure handler. The constructor starts one background TokenFetchTask for the
 * stored context and user data and keeps its Future. buildFirebaseUser turns a service account
 * response into a DefaultFirebaseUser, and the link and reauthenticate operations call it when
 * they succeed.
 */
package com.google.firebase.auth.request;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth.AccountInfoUser;
import com.google.android.gms.internal.firebase_auth.ProviderUserInfo;
import com.google.android.gms.internal.firebase_auth.ExecutorProvider;
import com.google.android.gms.internal.firebase_auth.ExecutorType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.internal.AuthCallback;
import com.google.firebase.auth.internal.ExtraEntryConverter;
import com.google.firebase.auth.internal.UserAuthCallback;
import com.google.firebase.auth.internal.DefaultUserInfo;
import com.google.firebase.auth.internal.DefaultFirebaseUser;
import com.google.firebase.auth.internal.DefaultUserMetadata;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public final class AuthTaskManager extends TokenProvider {

    private final Context context;
    private final UserData userData;
    /**
     * Started once in the constructor and reused by every later getFuture call; it is final, so it
     * never changes after construction.
     */
    private final Future<ResultHolder<UserData>> tokenFuture;

    /**
     * Package-private. The getFuture call must come after context and userData are assigned,
     * because getFuture reads both to build the TokenFetchTask.
     */
    AuthTaskManager(Context context, UserData userData) {
        this.context = context;
        this.userData = userData;
        this.tokenFuture = getFuture();
    }

    @Override
    final Future<ResultHolder<UserData>> getFuture() {
        // While the constructor runs, this final field is still null, so the first call falls
        // through and submits the fetch. Any later call returns the stored Future instead of
        // submitting another task.
        if (tokenFuture != null) {
            return tokenFuture;
        }

        Context context = this.context;
        UserData userData = this.userData;
        TokenFetchTask tokenFetchTask = new TokenFetchTask(userData, context);
        // Runs the fetch on the shared DEFAULT executor. The Future is returned at once and
        // completes whenever the task finishes.
        return ExecutorProvider.getInstance().getExecutor(ExecutorType.DEFAULT).submit(tokenFetchTask);
    }

    /**
     * GetAccessTokenOp's constructor checks the refresh token, so a null or empty one throws here
     * before any Task is created.
     */
    public final Task<GetTokenResult> getAccessToken(FirebaseApp app, FirebaseUser user, String refreshToken, UserAuthCallback userCallback) {
        // The cast to AuthCallback requires the passed UserAuthCallback object to implement
        // AuthCallback too, otherwise it throws ClassCastException. The same object is also
        // registered as the failure handler.
        GetAccessTokenOp operation = (GetAccessTokenOp) new GetAccessTokenOp(refreshToken)
                .withApp(app)
                .withUser(user)
                .withCallback((AuthCallback) userCallback)
                .withFailureHandler(userCallback);

        // This is the only call in this class sent through submitRead; the sign-in, reauthenticate
        // and link calls all go through submitWrite.
        return chainTask(submitRead(operation), operation);
    }

    /**
     * Sign-in calls set no user and no failure handler, only the app and the callback.
     */
    public final Task<AuthResult> signInWithCredential(FirebaseApp app, AuthCredential credential, @Nullable String authorizedDomain, AuthCallback callback) {
        SignInWithCredentialRequest signInWithCredentialRequest = (SignInWithCredentialRequest) new SignInWithCredentialRequest(credential, authorizedDomain)
                .withApp(app)
                .withCallback(callback);


        return chainTask(submitWrite(signInWithCredentialRequest), signInWithCredentialRequest);
    }

    /**
     * Reauthentication passes the current user so the op can compare it with the account the
     * service returns and fail on a mismatch.
     */
    public final Task<AuthResult> reauthenticateWithCredential(FirebaseApp app, FirebaseUser user, AuthCredential credential, @Nullable String authorizedDomain, UserAuthCallback userCallback) {
        ReauthenticateWithCredentialOp reauthenticateWithCredentialOp = (ReauthenticateWithCredentialOp) new ReauthenticateWithCredentialOp(credential, authorizedDomain)
                .withApp(app)
                .withUser(user)
                .withCallback((AuthCallback) userCallback)
                .withFailureHandler(userCallback);


        return chainTask(submitWrite(reauthenticateWithCredentialOp), reauthenticateWithCredentialOp);
    }

    public final Task<AuthResult> signInWithEmailPassword(FirebaseApp firebaseApp, String string, String string2, @Nullable String string3, AuthCallback callback) {
        SignInWithPasswordRequest signInWithPasswordRequest = (SignInWithPasswordRequest) new SignInWithPasswordRequest(string, string2, string3)
                .withApp(firebaseApp)
                .withCallback(callback);


        return chainTask(submitWrite(signInWithPasswordRequest), signInWithPasswordRequest);
    }

    public final Task<AuthResult> signInWithEmailCredential(FirebaseApp app, EmailAuthCredential credential, AuthCallback callback) {
        SignInWithEmailRequest signInWithEmailRequest = (SignInWithEmailRequest) new SignInWithEmailRequest(credential)
                .withApp(app)
                .withCallback(callback);


        return chainTask(submitWrite(signInWithEmailRequest), signInWithEmailRequest);
    }


    /**
     * The three strings become email, password and tenant id in ReauthenticateWithEmailPasswordOp,
     * whose constructor throws if either of the first two is null or empty.
     */
    public final Task<AuthResult> reauthenticateWithEmailPassword(FirebaseApp app, FirebaseUser user, String string, String string2, String string3, UserAuthCallback userCallback) {
        ReauthenticateWithEmailPasswordOp reauthenticateWithEmailPasswordOp = (ReauthenticateWithEmailPasswordOp) new ReauthenticateWithEmailPasswordOp(string, string2, string3)
                .withApp(app)
                .withUser(user)
                .withCallback((AuthCallback) userCallback)
                .withFailureHandler(userCallback);


        return chainTask(submitWrite(reauthenticateWithEmailPasswordOp), reauthenticateWithEmailPasswordOp);
    }

    public final Task<AuthResult> reauthenticateWithEmailLink(FirebaseApp app, FirebaseUser user, EmailAuthCredential credential, UserAuthCallback userCallback) {
        ReauthenticateWithEmailLinkOp reauthenticateWithEmailLinkOp = (ReauthenticateWithEmailLinkOp) new ReauthenticateWithEmailLinkOp(credential)
                .withApp(app)
                .withUser(user)
                .withCallback((AuthCallback) userCallback)
                .withFailureHandler(userCallback);


        return chainTask(submitWrite(reauthenticateWithEmailLinkOp), reauthenticateWithEmailLinkOp);
    }

    public final Task<AuthResult> signInWithPhoneCredential(FirebaseApp firebaseApp, PhoneAuthCredential phoneAuthCredential, @Nullable String string, AuthCallback callback) {
        SignInWithPhoneRequest signInWithPhoneRequest = (SignInWithPhoneRequest) new SignInWithPhoneRequest(phoneAuthCredential, string)
                .withApp(firebaseApp)
                .withCallback(callback);


        return chainTask(submitWrite(signInWithPhoneRequest), signInWithPhoneRequest);
    }

    public final Task<AuthResult> reauthenticateWithPhoneCredential(FirebaseApp firebaseApp, FirebaseUser user, PhoneAuthCredential phoneAuthCredential, @Nullable String string, UserAuthCallback userCallback) {
        ReauthenticateWithPhoneRequest reauthenticateWithPhoneRequest = (ReauthenticateWithPhoneRequest) new ReauthenticateWithPhoneRequest(phoneAuthCredential, string)
                .withApp(firebaseApp)
                .withUser(user)
                .withCallback((AuthCallback) userCallback)
                .withFailureHandler(userCallback);


        return chainTask(submitWrite(reauthenticateWithPhoneRequest), reauthenticateWithPhoneRequest);
    }

    /**
     * Chooses the operation from the credential's runtime type. An EmailAuthCredential goes to the
     * email-link or email-password op, a PhoneAuthCredential goes to the phone op, and anything
     * else goes to the federated op.
     */
    public final Task<AuthResult> linkCredential(FirebaseApp app, FirebaseUser user, AuthCredential credential, UserAuthCallback userCallback) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(credential);
        Preconditions.checkNotNull(user);
        Preconditions.checkNotNull(userCallback);
        // A null provider list skips the duplicate check and goes on to link.
        List<String> list = user.getProviderIds();
        // The credential's provider is already linked to this user
        if (list != null && list.contains(credential.getProviderId())) {
            // Returns an already failed Task without submitting anything. Example: a user whose
            // provider ids contain the credential's provider id gets this failure, while one with
            // a null or non-matching list continues to the branches below.
            return Tasks.forException(AuthExceptions.fromStatus(new Status(17015)));
        } else {
            // This check must come before the federated fallback, otherwise an email credential
            // would reach LinkFederatedCredentialOp at the end.
            if (credential instanceof EmailAuthCredential) {
                EmailAuthCredential emailAuthCredential = (EmailAuthCredential) credential;

                // Email-password credentials use LinkEmailPasswordOp, whose constructor throws on
                // an empty email or password. Email-link credentials use LinkEmailLinkOp.
                if (!emailAuthCredential.isEmailLink()) {
                    LinkEmailPasswordOp linkEmailPasswordOp = (LinkEmailPasswordOp) new LinkEmailPasswordOp(emailAuthCredential)
                            .withApp(app)
                            .withUser(user)
                            .withCallback((AuthCallback) userCallback)
                            .withFailureHandler(userCallback);


                    return chainTask(submitWrite(linkEmailPasswordOp), linkEmailPasswordOp);
                } else {
                    LinkEmailLinkOp linkEmailLinkOp = (LinkEmailLinkOp) new LinkEmailLinkOp(emailAuthCredential)
                            .withApp(app)
                            .withUser(user)
                            .withCallback((AuthCallback) userCallback)
                            .withFailureHandler(userCallback);


                    return chainTask(submitWrite(linkEmailLinkOp), linkEmailLinkOp);
                }
            }

            if (credential instanceof PhoneAuthCredential) {
                PhoneAuthCredential phoneAuthCredential = (PhoneAuthCredential) credential;
                LinkPhoneCredentialOp linkPhoneCredentialOp = (LinkPhoneCredentialOp) new LinkPhoneCredentialOp(phoneAuthCredential)
                        .withApp(app)
                        .withUser(user)
                        .withCallback((AuthCallback) userCallback)
                        .withFailureHandler(userCallback);


                return chainTask(submitWrite(linkPhoneCredentialOp), linkPhoneCredentialOp);
            }

            Preconditions.checkNotNull(app);
            Preconditions.checkNotNull(credential);
            Preconditions.checkNotNull(user);
            Preconditions.checkNotNull(userCallback);
            // Every credential that is neither email nor phone ends here, and the op's constructor
            // converts it into an assertion request.
            LinkFederatedCredentialOp linkFederatedCredentialOp = (LinkFederatedCredentialOp) new LinkFederatedCredentialOp(credential)
                    .withApp(app)
                    .withUser(user)
                    .withCallback((AuthCallback) userCallback)
                    .withFailureHandler(userCallback);


            return chainTask(submitWrite(linkFederatedCredentialOp), linkFederatedCredentialOp);
        }
    }

    @NonNull
    @VisibleForTesting
    static DefaultFirebaseUser buildFirebaseUser(FirebaseApp firebaseApp, AccountInfoUser accountInfo) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(accountInfo);
        ArrayList<DefaultUserInfo> arrayList = new ArrayList<DefaultUserInfo>();
        arrayList.add(new DefaultUserInfo(accountInfo, "firebase"));
        List<ProviderUserInfo> list = accountInfo.getProviderUserInfoList();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); ++i) {
                arrayList.add(new DefaultUserInfo(list.get(i)));
            }
        }
        DefaultFirebaseUser firebaseUser = new DefaultFirebaseUser(firebaseApp,arrayList);
        // The metadata constructor takes the last sign-in time first and the creation time second.
        firebaseUser.setMetadata(new DefaultUserMetadata(accountInfo.getLastSignInTimestamp(), accountInfo.getCreationTimestamp()));
        firebaseUser.setNewUser(accountInfo.isNewUser());
        firebaseUser.setAuthDetails(accountInfo.getAuthDetails());
        firebaseUser.setExtraEntries(ExtraEntryConverter.convert(accountInfo.getExtraEntries()));
        return firebaseUser;
    }

    @NonNull
    @VisibleForTesting
    private final <ResultT> Task<ResultT> chainTask(Task<ResultT> task, ServiceCall<AuthService,ResultT> call) {
        return task.continueWithTask(new TaskContinuation(this, call));
    }
}
