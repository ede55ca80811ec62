/* Stand-in for Firebase Auth's AuthResult (firebase-auth is not served): the user that a
 * sign-in or sign-up request signed in. */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
