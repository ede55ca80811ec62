/* Stand-in for Cloud Firestore's WriteBatch (firebase-firestore is not served): writes gathered
 * and committed to the in-process store all together, or not at all. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<DocumentStore.Mutation> mutations = new ArrayList<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference documentRef, Object data) {
        return add(DocumentReference.mutationForSet(check(documentRef).getPath(), data, SetOptions.OVERWRITE));
    }

    public WriteBatch set(DocumentReference documentRef, Object data, SetOptions options) {
        return add(DocumentReference.mutationForSet(check(documentRef).getPath(), data, options));
    }

    public WriteBatch update(DocumentReference documentRef, Map<String, Object> data) {
        return add(DocumentReference.mutationForUpdate(check(documentRef).getPath(), data));
    }

    public WriteBatch update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        return add(DocumentReference.mutationForUpdate(check(documentRef).getPath(),
                DocumentReference.fieldsAndValues(field, value, moreFieldsAndValues)));
    }

    public WriteBatch delete(DocumentReference documentRef) {
        return add(new DocumentStore.Mutation(DocumentStore.Mutation.Kind.DELETE, check(documentRef).getPath(), null));
    }

    /**
     * The writes are applied before commit returns, and the Task is already complete. Cloud
     * Firestore completes the commit Task only when the backend acknowledges the writes.
     */
    public Task<Void> commit() {
        verifyNotCommitted();
        committed = true;
        try {
            firestore.store.commit(mutations);
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    private WriteBatch add(DocumentStore.Mutation mutation) {
        verifyNotCommitted();
        mutations.add(mutation);
        return this;
    }

    private DocumentReference check(DocumentReference documentRef) {
        if (documentRef == null) throw new NullPointerException("Provided DocumentReference must not be null.");
        if (documentRef.firestore() != firestore) {
            throw new IllegalArgumentException("Provided document reference is from a different Cloud Firestore instance.");
        }
        return documentRef;
    }

    private void verifyNotCommitted() {
        if (committed) throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
    }
}
