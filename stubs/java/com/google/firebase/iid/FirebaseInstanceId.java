// Stand-in for Firebase (com.google.firebase, not served; the Firebase services are not rebuilt): Instance ID. With no service no token is
// ever issued, so getToken() (also d()) answers null, as the SDK does before its first token arrives.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** getInstance */
    public static FirebaseInstanceId a() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }

    /** getToken */
    public String d() {
        return getToken();
    }
}
