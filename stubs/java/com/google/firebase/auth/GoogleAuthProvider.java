// Stand-in for Firebase (com.google.firebase, not served; the Firebase services are not rebuilt): makes a Google credential.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    /**
     * Both tokens are ignored.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential() {
            @Override
            public String getProvider() {
                return PROVIDER_ID;
            }
        };
    }
}
