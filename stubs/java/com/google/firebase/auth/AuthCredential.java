// Stand-in for Firebase (com.google.firebase, not served; the Firebase services are not rebuilt): a sign-in credential.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
