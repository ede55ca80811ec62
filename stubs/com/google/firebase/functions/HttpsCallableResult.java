/* Stand-in for Cloud Functions' HttpsCallableResult (firebase-functions is not served): what a
 * server function answered. */
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
