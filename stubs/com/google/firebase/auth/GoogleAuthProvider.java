/* Stand-in for Firebase Auth's GoogleAuthProvider (firebase-auth is not served): credentials of
 * Google sign-in, which the sign-in stand-in answers as not available here. */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID);
    }
}
