/* Stand-in for Cloud Firestore's ListenerRegistration (firebase-firestore is not served): ends a
 * snapshot listener. */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
