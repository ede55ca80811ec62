/* Stand-in for Cloud Storage's StorageMetadata (firebase-storage is not served): the type of
 * putFile's metadata argument, which the app passes as null. */
package com.google.firebase.storage;

public class StorageMetadata {
}
