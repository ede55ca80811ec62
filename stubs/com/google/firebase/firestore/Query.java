/* Stand-in for Cloud Firestore's Query (firebase-firestore is not served): filters, order,
 * cursors and limits over a collection of the in-process store, run on get() and re-run for
 * snapshot listeners after each change. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds immutable queries: each filter, order, limit or cursor call returns a new Query, and
 * run() evaluates it against the store's entries on the calling thread. Unchanged lists are shared
 * with the new Query, and none of them is modified after construction. With no orderBy, the first
 * inequality filter supplies an ascending order. Documents lacking an ordered field are dropped,
 * and ties fall back to the path in the direction of the last order, as in Cloud Firestore.
 * Snapshot listeners are store watches that rerun the query after each commit and diff the result
 * against their last one.
 */
public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    private static final class Filter {
        final String field;
        final String op;
        final Object value;

        Filter(String field, String op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }

        boolean inequality() {
            return op.equals("<") || op.equals("<=") || op.equals(">") || op.equals(">=");
        }

        boolean matches(Map<String, Object> data) {
            if (!Values.contains(data, field)) return false;
            Object actual = Values.get(data, field);
            switch (op) {
                case "==":
                    return Values.equal(actual, value);
                case "<":
                    return Values.comparable(actual, value) && Values.compare(actual, value) < 0;
                case "<=":
                    return Values.comparable(actual, value) && Values.compare(actual, value) <= 0;
                case ">":
                    return Values.comparable(actual, value) && Values.compare(actual, value) > 0;
                case ">=":
                    return Values.comparable(actual, value) && Values.compare(actual, value) >= 0;
                case "array-contains":
                    return actual instanceof List && Values.listContains((List<?>) actual, value);
                case "array-contains-any":
                    if (!(actual instanceof List)) return false;
                    for (Object candidate : (List<?>) value) {
                        if (Values.listContains((List<?>) actual, candidate)) return true;
                    }
                    return false;
                default: // in
                    return Values.listContains((List<?>) value, actual);
            }
        }
    }

    private static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    /** A cursor: the position of a document. */
    private static final class Bound {
        final DocumentSnapshot snapshot;
        final boolean inclusive;

        Bound(DocumentSnapshot snapshot, boolean inclusive) {
            this.snapshot = snapshot;
            this.inclusive = inclusive;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final boolean group;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;
    private final Bound start;
    private final Bound end;

    Query(FirebaseFirestore firestore, String collectionPath, boolean group) {
        this(firestore, collectionPath, group, new ArrayList<>(), new ArrayList<>(), -1, null, null);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, boolean group, List<Filter> filters,
                  List<Order> orders, long limit, Bound start, Bound end) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.group = group;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.start = start;
        this.end = end;
    }

    private Query where(String field, String op, Object value) {
        if (field == null || field.isEmpty()) throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        Object stored = BeanMapper.serialize(value);
        // An empty list passes this check, whereas Cloud Firestore throws for an empty array in
        // 'in' and 'array-contains-any' filters.
        if ((op.equals("in") || op.equals("array-contains-any")) && !(stored instanceof List)) {
            throw new IllegalArgumentException("Invalid Query. A non-empty array is required for '" + op + "' filters.");
        }
        List<Filter> newFilters = new ArrayList<>(filters);
        newFilters.add(new Filter(field, op, stored));
        return new Query(firestore, collectionPath, group, newFilters, orders, limit, start, end);
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, "==", value);
    }

    public Query whereLessThan(String field, Object value) {
        return where(field, "<", value);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return where(field, "<=", value);
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(field, ">", value);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(field, ">=", value);
    }

    public Query whereArrayContains(String field, Object value) {
        return where(field, "array-contains", value);
    }

    public Query whereArrayContainsAny(String field, List<? extends Object> values) {
        return where(field, "array-contains-any", values);
    }

    public Query whereIn(String field, List<? extends Object> values) {
        return where(field, "in", values);
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> newOrders = new ArrayList<>(orders);
        newOrders.add(new Order(field, direction));
        return new Query(firestore, collectionPath, group, filters, newOrders, limit, start, end);
    }

    public Query limit(long limit) {
        if (limit <= 0) throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        return new Query(firestore, collectionPath, group, filters, orders, limit, start, end);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return withStart(new Bound(checkCursor(snapshot), false));
    }

    public Query endBefore(DocumentSnapshot snapshot) {
        return withEnd(new Bound(checkCursor(snapshot), false));
    }

    private Query withStart(Bound bound) {
        return new Query(firestore, collectionPath, group, filters, orders, limit, bound, end);
    }

    private Query withEnd(Bound bound) {
        return new Query(firestore, collectionPath, group, filters, orders, limit, start, bound);
    }

    private static DocumentSnapshot checkCursor(DocumentSnapshot snapshot) {
        if (snapshot == null) throw new NullPointerException("Provided snapshot must not be null.");
        if (!snapshot.exists()) {
            throw new IllegalArgumentException("Can't use a DocumentSnapshot for a document that doesn't exist for startAfter() or endBefore().");
        }
        return snapshot;
    }

    /**
     * The query runs right here and the task comes back already complete, whereas Cloud
     * Firestore's task finishes later, once the query is answered.
     */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(new QuerySnapshot(this, run(), Collections.emptyList()));
    }

    /**
     * The source is ignored and the in-process store is always read, while Cloud Firestore can
     * answer from its cache or require the server.
     */
    public Task<QuerySnapshot> get(Source source) {
        return get();
    }

    /** The listener gets the matches now, then again whenever they change, on the main thread. */
    public ListenerRegistration addSnapshotListener(final EventListener<QuerySnapshot> listener) {
        return firestore.store.addWatch(new DocumentStore.Watch(firestore.store) {
            private List<DocumentSnapshot> last;

            @Override
            synchronized void refresh() {
                List<DocumentSnapshot> current = run();
                List<DocumentChange> changes = changes(last, current);
                if (last != null && changes.isEmpty() && sameOrder(last, current)) return;
                last = current;
                final QuerySnapshot snapshot = new QuerySnapshot(Query.this, current, changes);
                // The error argument is always null: this stub never ends a listener with an
                // error, while Cloud Firestore can, for example when permission is denied.
                deliver(() -> listener.onEvent(snapshot, null));
            }
        });
    }

    private static boolean sameOrder(List<DocumentSnapshot> a, List<DocumentSnapshot> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) if (!a.get(i).path().equals(b.get(i).path())) return false;
        return true;
    }

    private static List<DocumentChange> changes(List<DocumentSnapshot> before, List<DocumentSnapshot> after) {
        List<DocumentChange> changes = new ArrayList<>();
        Map<String, DocumentSnapshot> previous = new HashMap<>();
        if (before != null) {
            for (DocumentSnapshot document : before) previous.put(document.path(), document);
            Map<String, Boolean> kept = new HashMap<>();
            for (DocumentSnapshot document : after) kept.put(document.path(), true);
            for (DocumentSnapshot document : before) {
                if (!kept.containsKey(document.path())) changes.add(new DocumentChange(DocumentChange.Type.REMOVED, document));
            }
        }
        for (DocumentSnapshot document : after) {
            DocumentSnapshot old = previous.get(document.path());
            if (old == null) {
                changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
            } else if (!Values.equal(old.data(), document.data())) {
                changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, document));
            }
        }
        return changes;
    }

    /** The matching documents, ordered, cut by the cursors and the limit. */
    List<DocumentSnapshot> run() {
        List<Order> effective = new ArrayList<>(orders);
        if (effective.isEmpty()) {
            for (Filter filter : filters) {
                if (filter.inequality()) {
                    effective.add(new Order(filter.field, Direction.ASCENDING));
                    break;
                }
            }
        }
        List<DocumentSnapshot> matches = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : firestore.store.entries(collectionPath, group)) {
            Map<String, Object> data = entry.getValue();
            boolean match = true;
            for (Filter filter : filters) {
                if (!filter.matches(data)) {
                    match = false;
                    break;
                }
            }
            for (Order order : effective) {
                if (!Values.contains(data, order.field)) match = false;
            }
            if (match) matches.add(new DocumentSnapshot(firestore, entry.getKey(), data));
        }
        final Direction keyDirection = effective.isEmpty() ? Direction.ASCENDING : effective.get(effective.size() - 1).direction;
        Collections.sort(matches, (a, b) -> comparePosition(effective, keyDirection, a, positionOf(effective, b)));
        List<DocumentSnapshot> result = new ArrayList<>();
        for (DocumentSnapshot document : matches) {
            if (start != null) {
                int c = comparePosition(effective, keyDirection, document, cursor(effective, start));
                if (c < 0 || c == 0 && !start.inclusive) continue;
            }
            if (end != null) {
                int c = comparePosition(effective, keyDirection, document, cursor(effective, end));
                if (c > 0 || c == 0 && !end.inclusive) continue;
            }
            result.add(document);
        }
        if (limit > 0 && result.size() > limit) {
            result = new ArrayList<>(result.subList(0, (int) limit));
        }
        return result;
    }

    private static List<Object> positionOf(List<Order> orders, DocumentSnapshot document) {
        List<Object> values = new ArrayList<>();
        for (Order order : orders) values.add(Values.get(document.data(), order.field));
        values.add(new Key(document.path()));
        return values;
    }

    private static List<Object> cursor(List<Order> orders, Bound bound) {
        return positionOf(orders, bound.snapshot);
    }

    /** Compares a document with a position; only as many fields as the position gives count. */
    private static int comparePosition(List<Order> orders, Direction keyDirection, DocumentSnapshot document, List<Object> position) {
        List<Object> own = positionOf(orders, document);
        for (int i = 0; i < position.size() && i < own.size(); i++) {
            Object mine = own.get(i);
            Object other = position.get(i);
            int c;
            Direction direction;
            if (mine instanceof Key && other instanceof Key) {
                c = ((Key) mine).path.compareTo(((Key) other).path);
                direction = keyDirection;
            } else if (mine instanceof Key || other instanceof Key) {
                continue;
            } else {
                c = Values.compare(mine, other);
                direction = orders.get(i).direction;
            }
            if (c != 0) return direction == Direction.DESCENDING ? -c : c;
        }
        return 0;
    }

    private static final class Key {
        final String path;

        Key(String path) {
            this.path = path;
        }
    }
}
