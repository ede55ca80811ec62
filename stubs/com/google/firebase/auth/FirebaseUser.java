/* Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served): the signed-in
 * account as the sign-in stand-in hands it out (an unnamed.AuthUserImpl). */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public abstract class FirebaseUser {
    FirebaseAuth auth;

    /** The service that signed this user in (a user read back from a Parcel: the default one). */
    private FirebaseAuth auth() {
        return auth != null ? auth : FirebaseAuth.getInstance();
    }

    public abstract String getUid();

    public abstract String getEmail();

    public abstract String getDisplayName();

    public abstract Uri getPhotoUrl();

    public abstract boolean isAnonymous();

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        return auth().updateProfile(this, request);
    }

    public Task<Void> updateEmail(String email) {
        return auth().updateEmail(this, email);
    }
}
