// Stand-in for Firebase (com.google.firebase, not served; the Firebase services are not rebuilt): a signed-in user (a() = getUid, g() =
// getDisplayName, h() = getPhotoUrl, i() = getEmail).
package com.google.firebase.auth;

import android.net.Uri;

public abstract class FirebaseUser {
    public abstract String a();

    public abstract String g();

    public abstract Uri h();

    public abstract String i();
}
