/* Stand-in for Firebase Auth's EmailAuthProvider (firebase-auth is not served): credentials of
 * email and password accounts. */
package com.google.firebase.auth;

public class EmailAuthProvider {
    public static final String PROVIDER_ID = "password";

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(PROVIDER_ID, email, password);
    }
}
