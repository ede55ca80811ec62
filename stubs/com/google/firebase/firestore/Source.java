/* Stand-in for Cloud Firestore's Source (firebase-firestore is not served): where a get() reads
 * from; the in-process store answers every source alike. */
package com.google.firebase.firestore;

public enum Source {
    DEFAULT,
    SERVER,
    CACHE
}
