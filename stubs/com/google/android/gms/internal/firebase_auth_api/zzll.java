/* Stand-in for firebase-auth's internal zzll (firebase-auth is not served): the exception thrown
 * when a token's claims can't be read. */
package com.google.android.gms.internal.firebase_auth_api;

public class zzll extends Exception {
    public zzll(String message, Throwable cause) {
        super(message, cause);
    }
}
