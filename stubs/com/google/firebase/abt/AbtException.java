/* Stand-in for Firebase A/B Testing's AbtException (firebase-abt is not served): an experiment
 * update that could not be applied. */
package com.google.firebase.abt;

import com.google.firebase.FirebaseException;

public class AbtException extends FirebaseException {

    public AbtException(String message) {
        super(message);
    }
}
