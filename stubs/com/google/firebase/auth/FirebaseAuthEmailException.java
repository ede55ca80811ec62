/* Stand-in for Firebase Auth's FirebaseAuthEmailException (firebase-auth is not served): the sign-in
 * service's answer to an email that the service could not send. */
package com.google.firebase.auth;

public class FirebaseAuthEmailException extends FirebaseAuthException {

    public FirebaseAuthEmailException(String code, String detailMessage) {
        super(code, detailMessage);
    }
}
