/* Stand-in for Cloud Firestore's CollectionReference (firebase-firestore is not served): a
 * collection of the in-process store by its path; a query over all its documents. */
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, false);
    }

    public String getId() {
        return collectionPath.substring(collectionPath.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return collectionPath;
    }

    /** A new document with a generated id (nothing is written until the app writes it). */
    public DocumentReference document() {
        return document(FirebaseFirestore.autoId());
    }

    public DocumentReference document(String documentPath) {
        FirebaseFirestore.checkPath(documentPath, "document");
        return firestore.document(collectionPath + "/" + documentPath);
    }
}
