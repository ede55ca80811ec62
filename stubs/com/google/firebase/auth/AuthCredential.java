/* Stand-in for Firebase Auth's AuthCredential (firebase-auth is not served): what a user signs
 * in with: an email and password, or a Google or Facebook token. */
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String email;
    final String secret;

    AuthCredential(String provider, String email, String secret) {
        this.provider = provider;
        this.email = email;
        this.secret = secret;
    }

    public String getProvider() {
        return provider;
    }
}
