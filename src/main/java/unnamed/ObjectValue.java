/*
 * Keeps a document as one map-valued DocumentValue and reads or writes its fields by dot-separated
 * path. Reads walk the nested maps one segment at a time. Writes rebuild each map along the path
 * through withField and replace proto. Equality and hashing recurse through the nested maps and
 * compare leaves by their string and timestamp values.
 */
package unnamed;

import java.util.Map;

/** A document's fields as one map value; paths are dot-separated (FieldPath.canonicalString). */
public final class ObjectValue {
    private DocumentValue proto;

    /**
     * Starting from an empty map gives setAll a map root to write into.
     */
    public ObjectValue() {
        this(DocumentValue.newBuilder().setMapValue(ProtoMapValue.newBuilder()).build());
    }

    public ObjectValue(DocumentValue proto) {
        this.proto = proto;
    }

    public DocumentValue getProto() {
        return proto;
    }

    /** Returns the value at the path under the given root, or null where there is none. */
    public DocumentValue getAtPath(DocumentValue root, FieldPath path) {
        if (path.isEmpty()) {
            return root;
        }
        DocumentValue current = root;
        // For example, the path a.b.c is walked as the segments a, b and c.
        for (String segment : path.canonicalString().split("\\.")) {
            // Passing through a missing or non-map value yields null; for example a.b is null when
            // a is a string.
            if (current == null || current.mapValue == null) {
                return null;
            }
            current = current.mapValue.fields.get(segment);
        }
        return current;
    }

    public DocumentValue get(FieldPath path) {
        return getAtPath(proto, path);
    }

    /** Sets each path to its value; a null value deletes the field. */
    public void setAll(Map<FieldPath, DocumentValue> data) {
        for (Map.Entry<FieldPath, DocumentValue> entry : data.entrySet()) {
            // An empty path is skipped, so setAll can never replace or delete the root.
            if (entry.getKey().isEmpty()) {
                continue;
            }
            // Each entry is applied to the result of the previous one, so later entries see
            // earlier writes in the map's iteration order.
            proto = withField(proto, entry.getKey().canonicalString().split("\\."), 0, entry.getValue());
        }
    }

    private static DocumentValue withField(DocumentValue parent, String[] segments, int index, DocumentValue value) {
        ProtoMapValue.Builder fields = ProtoMapValue.newBuilder();
        // Existing fields are copied first so the siblings of the written segment are kept.
        if (parent != null && parent.mapValue != null) {
            fields.fields.putAll(parent.mapValue.fields);
        }
        String segment = segments[index];
        if (index == segments.length - 1) {
            if (value == null) {
                // Only the last segment is removed. Deleting a.b when a is absent still leaves a
                // as an empty map.
                fields.fields.remove(segment);
            } else {
                fields.putField(segment, value);
            }
        } else {
            // A non-map value at an inner segment is replaced by a map; setting a.b where a is a
            // string makes a equal to {b: value}.
            fields.putField(segment, withField(fields.fields.get(segment), segments, index + 1, value));
        }
        return DocumentValue.newBuilder().setMapValue(fields).build();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectValue && same(proto, ((ObjectValue) o).proto);
    }

    private static boolean same(DocumentValue a, DocumentValue b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        // When either side is a map, both must be maps with the same keys and equal values under
        // each key.
        if (a.mapValue != null || b.mapValue != null) {
            if (a.mapValue == null || b.mapValue == null) return false;
            if (!a.mapValue.fields.keySet().equals(b.mapValue.fields.keySet())) return false;
            for (Map.Entry<String, DocumentValue> field : a.mapValue.fields.entrySet()) {
                if (!same(field.getValue(), b.mapValue.fields.get(field.getKey()))) return false;
            }
            return true;
        }
        return java.util.Objects.equals(a.stringValue, b.stringValue)
                && java.util.Objects.equals(a.timestampValue, b.timestampValue);
    }

    @Override
    public int hashCode() {
        return hash(proto);
    }

    private static int hash(DocumentValue value) {
        if (value == null) return 0;
        if (value.mapValue == null) return java.util.Objects.hash(value.stringValue, value.timestampValue);
        // Field hashes are summed, so the result does not depend on iteration order, just as
        // equals does not.
        int result = 0;
        for (Map.Entry<String, DocumentValue> field : value.mapValue.fields.entrySet()) {
            result += field.getKey().hashCode() ^ hash(field.getValue());
        }
        return result;
    }

    @Override
    public String toString() {
        return "ObjectValue{" + proto + "}";
    }
}
