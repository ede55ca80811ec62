/* Stand-in for Cloud Storage's StorageException (firebase-storage is not served): the error of a
 * failed upload, download or delete. */
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {
    StorageException(String message, Throwable cause) {
        super(message, cause);
    }

    static StorageException notFound() {
        return new StorageException("Object does not exist at location.", null);
    }
}
