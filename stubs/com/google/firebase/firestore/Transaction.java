/* Stand-in for Cloud Firestore's Transaction (firebase-firestore is not served): reads from the
 * in-process store, then writes that FirebaseFirestore.runTransaction commits all together. */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Transaction {

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    final List<DocumentStore.Mutation> mutations = new ArrayList<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /**
     * None of these methods checks that the reference is non-null or comes from this
     * FirebaseFirestore instance, as WriteBatch.check does. Cloud Firestore's Transaction
     * validates the reference in get, set, update and delete.
     */
    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        if (!mutations.isEmpty()) {
            throw new FirebaseFirestoreException("Firestore transactions require all reads to be executed before all writes.",
                    FirebaseFirestoreException.Code.INVALID_ARGUMENT);
        }
        return new DocumentSnapshot(firestore, documentRef.getPath(), firestore.store.read(documentRef.getPath()));
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        mutations.add(DocumentReference.mutationForSet(documentRef.getPath(), data, SetOptions.OVERWRITE));
        return this;
    }

    public Transaction set(DocumentReference documentRef, Object data, SetOptions options) {
        mutations.add(DocumentReference.mutationForSet(documentRef.getPath(), data, options));
        return this;
    }

    public Transaction update(DocumentReference documentRef, Map<String, Object> data) {
        mutations.add(DocumentReference.mutationForUpdate(documentRef.getPath(), data));
        return this;
    }

    public Transaction update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        mutations.add(DocumentReference.mutationForUpdate(documentRef.getPath(),
                DocumentReference.fieldsAndValues(field, value, moreFieldsAndValues)));
        return this;
    }

    public Transaction delete(DocumentReference documentRef) {
        mutations.add(new DocumentStore.Mutation(DocumentStore.Mutation.Kind.DELETE, documentRef.getPath(), null));
        return this;
    }
}
