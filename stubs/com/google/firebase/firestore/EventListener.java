/* Stand-in for Cloud Firestore's EventListener (firebase-firestore is not served): receives each
 * snapshot of a listened document or query, or the error that ended the listening. */
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
