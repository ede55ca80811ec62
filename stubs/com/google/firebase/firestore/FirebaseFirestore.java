/* Stand-in for Cloud Firestore's FirebaseFirestore (firebase-firestore is not served): the entry
 * to an in-process document store, one per app, with collections, documents, batches and
 * transactions; results come as gms Tasks whose listeners run on the main thread. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppHandle;

public class FirebaseFirestore {
    private static final String AUTO_ID_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static FirebaseFirestore instance;

    private final AppHandle app;
    final DocumentStore store = new DocumentStore();

    FirebaseFirestore(AppHandle app) {
        this.app = app;
    }

    /** The store of the default app; a new app (a new process start) gets an empty store. */
    public static synchronized FirebaseFirestore getInstance() {
        AppHandle app = AppHandle.getDefaultInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseFirestore(app);
        }
        return instance;
    }

    public AppHandle getApp() {
        return app;
    }

    public CollectionReference collection(String collectionPath) {
        checkPath(collectionPath, "collection");
        String[] segments = collectionPath.split("/");
        if (segments.length % 2 == 0) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but "
                    + collectionPath + " has " + segments.length);
        }
        return new CollectionReference(this, collectionPath);
    }

    public DocumentReference document(String documentPath) {
        checkPath(documentPath, "document");
        String[] segments = documentPath.split("/");
        if (segments.length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but "
                    + documentPath + " has " + segments.length);
        }
        return new DocumentReference(this, documentPath);
    }

    /** A query over every collection with this id, wherever it is nested. */
    public Query collectionGroup(String collectionId) {
        if (collectionId == null) throw new NullPointerException("Provided collection ID must not be null.");
        if (collectionId.contains("/")) {
            throw new IllegalArgumentException("Invalid collectionId '" + collectionId + "'. Collection IDs must not contain '/'.");
        }
        return new Query(this, collectionId, true);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    /**
     * Runs the function against the current documents and commits its writes all together; when
     * the function throws, nothing is written and the task fails with that exception.
     */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        synchronized (store) {
            Transaction transaction = new Transaction(this);
            try {
                TResult result = updateFunction.apply(transaction);
                store.commit(transaction.mutations);
                return Tasks.forResult(result);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }

    /**
     * The documents now in a collection, in id order: for stand-ins that answer from the store
     * (the search service indexes these).
     */
    public List<DocumentSnapshot> listDocuments(String collectionPath) {
        collection(collectionPath);
        List<DocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : store.entries(collectionPath, false)) {
            result.add(new DocumentSnapshot(this, entry.getKey(), entry.getValue()));
        }
        return result;
    }

    static String autoId() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 20; i++) builder.append(AUTO_ID_ALPHABET.charAt(RANDOM.nextInt(AUTO_ID_ALPHABET.length())));
        return builder.toString();
    }

    static void checkPath(String path, String kind) {
        if (path == null) throw new NullPointerException("Provided " + kind + " path must not be null.");
        if (path.isEmpty() || path.startsWith("/") || path.endsWith("/") || path.contains("//")) {
            throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not be empty, begin with '/', end with '/', or contain '//'");
        }
    }
}
