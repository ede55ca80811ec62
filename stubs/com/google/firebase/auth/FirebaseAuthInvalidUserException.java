/* Stand-in for Firebase Auth's FirebaseAuthInvalidUserException (firebase-auth is not served): the sign-in
 * service's answer to an account that does not exist (or was deleted). */
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {

    public FirebaseAuthInvalidUserException(String code, String detailMessage) {
        super(code, detailMessage);
    }
}
