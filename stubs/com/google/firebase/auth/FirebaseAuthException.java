/* Stand-in for Firebase Auth's FirebaseAuthException (firebase-auth is not served): the error
 * of a failed sign-in service request; its message starts with the error code. */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    public FirebaseAuthException(String code, String detailMessage) {
        super(code + ": " + detailMessage);
    }
}
