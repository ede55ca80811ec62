/* Stand-in for Cloud Storage's FirebaseStorage (firebase-storage is not served): a file store
 * kept under the app's files folder, one per app. */
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

import unnamed.AppHandle;

public class FirebaseStorage {
    private static FirebaseApp instanceApp;
    private static FirebaseStorage instance;

    final File root;

    private FirebaseStorage(FirebaseApp app) {
        this.root = new File(app.getApplicationContext().getFilesDir(), "storage");
    }

    public static FirebaseStorage getInstance() {
        return getInstance(AppHandle.getDefaultInstance());
    }

    public static FirebaseStorage getInstance(FirebaseApp app) {
        // one per app: a new app (a new process start) gets a new one; the app is compared by identity
        synchronized (FirebaseStorage.class) {
            if (instance == null || instanceApp != app) {
                instance = new FirebaseStorage(app);
                instanceApp = app;
            }
            return instance;
        }
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** The reference a StorageReference's toString() ("gs://local/" and its path) or its download URL names. */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        String prefix = "gs://local/";
        String downloaded = fullUrl == null ? null : StorageServer.path(fullUrl);
        if (downloaded != null) return getReference().child(downloaded);
        if (fullUrl == null || !fullUrl.startsWith(prefix)) {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
        return getReference().child(fullUrl.substring(prefix.length()));
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }
}
