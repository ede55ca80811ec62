/* Stand-in for Firebase Auth's FirebaseAuthUserCollisionException (firebase-auth is not served): the sign-in
 * service's answer to an email address that another account already uses. */
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {

    public FirebaseAuthUserCollisionException(String code, String detailMessage) {
        super(code, detailMessage);
    }
}
