// Stand-in for Firebase (com.google.firebase, not served; the Firebase services are not rebuilt): the failure a call that needs the service
// ends with.
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }
}
