/* Stand-in for Cloud Storage's FirebaseStorage (firebase-storage is not served): a file store
 * kept under the app's files folder, one per app. */
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.AppHandle;

public class FirebaseStorage {
    private static final Map<FirebaseApp, FirebaseStorage> INSTANCES = new WeakHashMap<>();

    final File root;

    private FirebaseStorage(FirebaseApp app) {
        this.root = new File(app.getApplicationContext().getFilesDir(), "storage");
    }

    public static FirebaseStorage getInstance() {
        return getInstance(AppHandle.getDefaultInstance());
    }

    public static FirebaseStorage getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseStorage storage = INSTANCES.get(app);
            if (storage == null) {
                storage = new FirebaseStorage(app);
                INSTANCES.put(app, storage);
            }
            return storage;
        }
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }
}
