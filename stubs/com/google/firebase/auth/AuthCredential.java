/* Stand-in for Firebase Auth's AuthCredential (firebase-auth is not served): a Google or Facebook
 * token that a user would sign in with. */
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;

    AuthCredential(String provider) {
        this.provider = provider;
    }
}
