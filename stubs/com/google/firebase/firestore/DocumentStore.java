/* Stand-in for the Cloud Firestore backend (firebase-firestore is not served): the documents of
 * one app, kept in this process, written all-or-nothing, with the snapshot listeners that each
 * committed change reaches on the main thread. */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds one app's documents in memory, keyed by slash-separated path in a sorted map, where Cloud
 * Firestore keeps them on its server. The commit method stages each mutation against the document
 * as the earlier mutations of the same call left it, so a later write to one path builds on an
 * earlier one. It stores the results only after every mutation has applied. After a non-empty
 * commit, each registered Watch recomputes on the committing thread, outside the lock. Its events
 * reach the app only through the main-looper handler.
 */
final class DocumentStore {
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch> watches = new CopyOnWriteArrayList<>();
    private Handler mainHandler;

    /** One write of a batch, a transaction or a single set/update/delete. */
    static final class Mutation {
        enum Kind { SET, MERGE, UPDATE, DELETE }

        final Kind kind;
        final String path;
        final Map<String, Object> data;

        Mutation(Kind kind, String path, Map<String, Object> data) {
            this.kind = kind;
            this.path = path;
            this.data = data;
        }

        Map<String, Object> applyTo(Map<String, Object> current) throws FirebaseFirestoreException {
            switch (kind) {
                case DELETE:
                    return null;
                case SET: {
                    Map<String, Object> result = new LinkedHashMap<>();
                    merge(result, data);
                    return result;
                }
                case MERGE: {
                    Map<String, Object> result = current == null ? new LinkedHashMap<>() : current;
                    merge(result, data);
                    return result;
                }
                default: {
                    if (current == null) {
                        throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path,
                                FirebaseFirestoreException.Code.NOT_FOUND);
                    }
                    for (Map.Entry<String, Object> entry : data.entrySet()) {
                        Object value = entry.getValue();
                        if (value instanceof FieldValue) {
                            Values.put(current, entry.getKey(), ((FieldValue) value).apply(Values.get(current, entry.getKey())));
                        } else {
                            Values.put(current, entry.getKey(), resolve(value));
                        }
                    }
                    return current;
                }
            }
        }

        /** Writes the given fields into target, nested maps field by field. */
        @SuppressWarnings("unchecked")
        private static void merge(Map<String, Object> target, Map<String, Object> fields) {
            for (Map.Entry<String, Object> entry : fields.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof FieldValue) {
                    target.put(key, ((FieldValue) value).apply(target.get(key)));
                } else if (value instanceof Map && !((Map<?, ?>) value).isEmpty()) {
                    Object existing = target.get(key);
                    Map<String, Object> nested = existing instanceof Map ? (Map<String, Object>) existing : new LinkedHashMap<>();
                    merge(nested, (Map<String, Object>) value);
                    target.put(key, nested);
                } else {
                    target.put(key, resolve(value));
                }
            }
        }

        /** A copy of a value with the sentinels inside it applied to absent fields. */
        private static Object resolve(Object value) {
            if (value instanceof FieldValue) return ((FieldValue) value).apply(null);
            if (value instanceof Map) {
                Map<String, Object> result = new LinkedHashMap<>();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    result.put((String) entry.getKey(), resolve(entry.getValue()));
                }
                return result;
            }
            if (value instanceof List) {
                List<Object> result = new ArrayList<>();
                for (Object element : (List<?>) value) result.add(resolve(element));
                return result;
            }
            return Values.copy(value);
        }
    }

    /** A snapshot listener: recomputes its snapshot after each commit, until removed. */
    abstract static class Watch implements ListenerRegistration {
        private final DocumentStore store;
        private volatile boolean active = true;

        Watch(DocumentStore store) {
            this.store = store;
        }

        abstract void refresh();

        /** Hands an event to the app's listener on the main thread, unless removed meanwhile. */
        void deliver(Runnable event) {
            store.post(() -> {
                if (active) event.run();
            });
        }

        @Override
        public void remove() {
            active = false;
            store.watches.remove(this);
        }
    }

    synchronized Map<String, Object> read(String path) {
        return Values.copyMap(documents.get(path));
    }

    /** The documents directly in a collection, or in every collection with that id (group). */
    synchronized List<Map.Entry<String, Map<String, Object>>> entries(String collection, boolean group) {
        List<Map.Entry<String, Map<String, Object>>> result = new ArrayList<>();
        Map<String, Map<String, Object>> candidates = group ? documents : documents.subMap(collection + "/", collection + "0");
        for (Map.Entry<String, Map<String, Object>> entry : candidates.entrySet()) {
            String path = entry.getKey();
            String[] segments = path.split("/");
            boolean member = group
                    ? segments.length >= 2 && segments[segments.length - 2].equals(collection)
                    : path.indexOf('/', collection.length() + 1) < 0;
            if (member) {
                result.add(new java.util.AbstractMap.SimpleImmutableEntry<>(path, Values.copyMap(entry.getValue())));
            }
        }
        return result;
    }

    /** Applies all the writes, or none of them when one fails. */
    void commit(List<Mutation> mutations) throws FirebaseFirestoreException {
        synchronized (this) {
            Map<String, Map<String, Object>> staged = new LinkedHashMap<>();
            for (Mutation mutation : mutations) {
                Map<String, Object> current = staged.containsKey(mutation.path)
                        ? staged.get(mutation.path)
                        : Values.copyMap(documents.get(mutation.path));
                staged.put(mutation.path, mutation.applyTo(current));
            }
            for (Map.Entry<String, Map<String, Object>> entry : staged.entrySet()) {
                if (entry.getValue() == null) documents.remove(entry.getKey());
                else documents.put(entry.getKey(), entry.getValue());
            }
        }
        if (!mutations.isEmpty()) {
            for (Watch watch : watches) watch.refresh();
        }
    }

    ListenerRegistration addWatch(Watch watch) {
        watches.add(watch);
        watch.refresh();
        return watch;
    }

    /** Runs on the main thread, where the app's listeners expect their events. */
    synchronized void post(Runnable runnable) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    static List<Mutation> single(Mutation mutation) {
        return Collections.singletonList(mutation);
    }
}
