/* Stand-in for Cloud Functions' FirebaseFunctionsException (firebase-functions is not served):
 * a server function's refusal or failure; as in the library, its message is the server's own. */
package com.google.firebase.functions;

import com.google.firebase.FirebaseException;

public class FirebaseFunctionsException extends FirebaseException {

    public enum Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS,
        PERMISSION_DENIED, RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE,
        UNIMPLEMENTED, INTERNAL, UNAVAILABLE, DATA_LOSS, UNAUTHENTICATED
    }

    FirebaseFunctionsException(String message, Code code, Throwable cause) {
        super(message, cause);
    }
}
