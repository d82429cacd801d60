// Stand-in for Firebase (com.google.firebase, not served; the Firebase services are not rebuilt): the result of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
