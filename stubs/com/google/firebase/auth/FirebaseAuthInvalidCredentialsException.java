/* Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException (firebase-auth is not served): the sign-in
 * service's answer to an email address or password that is malformed or wrong. */
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {

    public FirebaseAuthInvalidCredentialsException(String code, String detailMessage) {
        super(code, detailMessage);
    }
}
