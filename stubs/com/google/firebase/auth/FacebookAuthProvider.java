/* Stand-in for Firebase Auth's FacebookAuthProvider (firebase-auth is not served): credentials
 * of Facebook sign-in, which the sign-in stand-in answers as not available here. */
package com.google.firebase.auth;

public class FacebookAuthProvider {
    private static final String PROVIDER_ID = "facebook.com";

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(PROVIDER_ID);
    }
}
