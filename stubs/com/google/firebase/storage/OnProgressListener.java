/* Stand-in for Cloud Storage's OnProgressListener (firebase-storage is not served): hears how
 * far an upload has got. */
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
