// Stand-in for Firebase (com.google.firebase, not served; the Firebase services are not rebuilt): Authentication. With no service no sign-in
// succeeds: signInWithCredential fails and there is never a current user (a() = getCurrentUser, d() = signOut).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseException("no Firebase Authentication service"));
    }

    /** getCurrentUser */
    public FirebaseUser a() {
        return null;
    }

    /** signOut */
    public void d() {
    }
}
