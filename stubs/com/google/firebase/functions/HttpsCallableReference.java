/* Stand-in for Cloud Functions' HttpsCallableReference (firebase-functions is not served): one
 * of the app's server functions by name. */
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;

public class HttpsCallableReference {
    private final FirebaseFunctions functions;
    private final String name;

    HttpsCallableReference(FirebaseFunctions functions, String name) {
        this.functions = functions;
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return functions.call(name, data);
    }

    public Task<HttpsCallableResult> call() {
        return functions.call(name, null);
    }
}
