/* Stand-in for Cloud Firestore's DocumentReference (firebase-firestore is not served): one
 * document of the in-process store by its path, read, written and listened to. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference getParent() {
        return new CollectionReference(firestore, path.substring(0, path.lastIndexOf('/')));
    }

    public CollectionReference collection(String collectionPath) {
        return firestore.collection(path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    public Task<DocumentSnapshot> get(Source source) {
        // The Source argument is ignored, so every read comes from the in-process store, where
        // Firestore would read from the server, the cache or either.
        return get();
    }

    public Task<Void> set(Object data) {
        return write(mutationForSet(path, data, SetOptions.OVERWRITE));
    }

    public Task<Void> set(Object data, SetOptions options) {
        return write(mutationForSet(path, data, options));
    }

    public Task<Void> update(Map<String, Object> data) {
        return write(mutationForUpdate(path, data));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return write(mutationForUpdate(path, fieldsAndValues(field, value, moreFieldsAndValues)));
    }

    public Task<Void> delete() {
        return write(new DocumentStore.Mutation(DocumentStore.Mutation.Kind.DELETE, path, null));
    }

    /** The listener gets the document now, then again after each change to it, on the main thread. */
    public ListenerRegistration addSnapshotListener(final EventListener<DocumentSnapshot> listener) {
        return firestore.store.addWatch(new DocumentStore.Watch(firestore.store) {
            private boolean delivered;
            private Map<String, Object> last;

            @Override
            synchronized void refresh() {
                final DocumentSnapshot snapshot = snapshot();
                Map<String, Object> data = snapshot.data();
                if (delivered && (data == null ? last == null : last != null && Values.equal(data, last))) return;
                delivered = true;
                last = data;
                deliver(() -> listener.onEvent(snapshot, null));
            }
        });
    }

    DocumentSnapshot snapshot() {
        return new DocumentSnapshot(firestore, path, firestore.store.read(path));
    }

    FirebaseFirestore firestore() {
        return firestore;
    }

    private Task<Void> write(DocumentStore.Mutation mutation) {
        try {
            firestore.store.commit(DocumentStore.single(mutation));
            // The commit runs synchronously, so the returned task is already complete. Firestore's
            // write tasks complete only once the server acknowledges the write.
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    static DocumentStore.Mutation mutationForSet(String path, Object data, SetOptions options) {
        if (data == null) throw new NullPointerException("Provided data must not be null.");
        if (options == null) throw new NullPointerException("Provided options must not be null.");
        Map<String, Object> fields = BeanMapper.serializeDocument(data);
        return new DocumentStore.Mutation(options.merge ? DocumentStore.Mutation.Kind.MERGE : DocumentStore.Mutation.Kind.SET, path, fields);
    }

    static DocumentStore.Mutation mutationForUpdate(String path, Map<String, Object> data) {
        if (data == null) throw new NullPointerException("Provided update data must not be null.");
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (entry.getKey() == null || entry.getKey().isEmpty()) {
                throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
            }
            fields.put(entry.getKey(), BeanMapper.serialize(entry.getValue()));
        }
        return new DocumentStore.Mutation(DocumentStore.Mutation.Kind.UPDATE, path, fields);
    }

    static Map<String, Object> fieldsAndValues(String field, Object value, Object[] more) {
        if (more.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update().  There must be an even number of arguments that alternate between field names and values");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        for (int i = 0; i < more.length; i += 2) {
            if (!(more[i] instanceof String)) {
                throw new IllegalArgumentException("Excepted field name at argument position " + (i + 3) + " but got " + more[i] + " in call to update.  The arguments to update should alternate between field names and values");
            }
            data.put((String) more[i], more[i + 1]);
        }
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path)
                && ((DocumentReference) o).firestore == firestore;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
