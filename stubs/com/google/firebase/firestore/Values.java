/* Stand-in for Cloud Firestore's value handling (firebase-firestore is not served): the stored
 * value types, their copies, their order and dotted field paths. */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Values {
    private Values() {
    }

    /** Copies maps and lists so that stored documents never share state with callers. */
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                copy.put((String) entry.getKey(), copy(entry.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object element : (List<?>) value) copy.add(copy(element));
            return copy;
        }
        if (value instanceof Date) return new Date(((Date) value).getTime());
        return value;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Map<String, Object> map) {
        return map == null ? null : (Map<String, Object>) copy(map);
    }

    /** Reads a dotted field path ("metadata.comment"); a missing field gives null. */
    static Object get(Map<String, Object> data, String fieldPath) {
        if (data == null) return null;
        Object current = data;
        for (String segment : fieldPath.split("\\.", -1)) {
            if (!(current instanceof Map)) return null;
            Map<?, ?> map = (Map<?, ?>) current;
            if (!map.containsKey(segment)) return null;
            current = map.get(segment);
        }
        return current;
    }

    static boolean contains(Map<String, Object> data, String fieldPath) {
        if (data == null) return false;
        Object current = data;
        for (String segment : fieldPath.split("\\.", -1)) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(segment)) return false;
            current = ((Map<?, ?>) current).get(segment);
        }
        return true;
    }

    /** Writes a dotted field path, making the maps on the way. */
    @SuppressWarnings("unchecked")
    static void put(Map<String, Object> data, String fieldPath, Object value) {
        // Empty segments, as in "a..b" or a trailing dot, are kept and used as keys, here and in
        // get and contains. Firestore rejects a dotted field path with an empty field name.
        String[] segments = fieldPath.split("\\.", -1);
        Map<String, Object> current = data;
        for (int i = 0; i < segments.length - 1; i++) {
            Object next = current.get(segments[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                current.put(segments[i], next);
            }
            current = (Map<String, Object>) next;
        }
        current.put(segments[segments.length - 1], value);
    }

    // Firestore's order of value types.
    private static int typeOrder(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Date) return 3;
        if (value instanceof String) return 4;
        if (value instanceof byte[]) return 5;
        if (value instanceof DocumentReference) return 6;
        if (value instanceof GeoPoint) return 7;
        if (value instanceof List) return 8;
        if (value instanceof Map) return 9;
        return 10;
    }

    static boolean comparable(Object a, Object b) {
        return typeOrder(a) == typeOrder(b);
    }

    static int compare(Object a, Object b) {
        int left = typeOrder(a);
        int right = typeOrder(b);
        if (left != right) return Integer.compare(left, right);
        switch (left) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            // Double.compare puts NaN above every other number, whereas Firestore orders NaN
            // before all numbers.
            case 2:
                if ((a instanceof Long || a instanceof Integer) && (b instanceof Long || b instanceof Integer)) {
                    return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
                }
                // A long against a double is compared as two doubles, so longs past 2^53 can tie
                // with a nearby double. Firestore compares mixed integers and doubles exactly.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Date) a).compareTo((Date) b);
            case 4:
                // String.compareTo orders UTF-16 code units, while Firestore orders strings by
                // their UTF-8 bytes. So characters outside the Basic Multilingual Plane sort
                // before ones from U+E000 to U+FFFF here, but after them in Firestore.
                return ((String) a).compareTo((String) b);
            case 5: {
                byte[] x = (byte[]) a;
                byte[] y = (byte[]) b;
                for (int i = 0; i < Math.min(x.length, y.length); i++) {
                    int c = Integer.compare(x[i] & 0xff, y[i] & 0xff);
                    if (c != 0) return c;
                }
                return Integer.compare(x.length, y.length);
            }
            case 6:
                return ((DocumentReference) a).getPath().compareTo(((DocumentReference) b).getPath());
            case 7:
                return ((GeoPoint) a).compareTo((GeoPoint) b);
            case 8: {
                List<?> x = (List<?>) a;
                List<?> y = (List<?>) b;
                for (int i = 0; i < Math.min(x.size(), y.size()); i++) {
                    int c = compare(x.get(i), y.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(x.size(), y.size());
            }
            case 9: {
                Iterator<? extends Map.Entry<?, ?>> x = new java.util.TreeMap<>((Map<?, ?>) a).entrySet().iterator();
                Iterator<? extends Map.Entry<?, ?>> y = new java.util.TreeMap<>((Map<?, ?>) b).entrySet().iterator();
                while (x.hasNext() && y.hasNext()) {
                    Map.Entry<?, ?> ex = x.next();
                    Map.Entry<?, ?> ey = y.next();
                    int c = ((String) ex.getKey()).compareTo((String) ey.getKey());
                    if (c != 0) return c;
                    c = compare(ex.getValue(), ey.getValue());
                    if (c != 0) return c;
                }
                return Boolean.compare(x.hasNext(), y.hasNext());
            }
            default:
                return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    static boolean equal(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        if (a instanceof List && b instanceof List) {
            List<?> x = (List<?>) a;
            List<?> y = (List<?>) b;
            if (x.size() != y.size()) return false;
            for (int i = 0; i < x.size(); i++) if (!equal(x.get(i), y.get(i))) return false;
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            Map<?, ?> x = (Map<?, ?>) a;
            Map<?, ?> y = (Map<?, ?>) b;
            if (!x.keySet().equals(y.keySet())) return false;
            for (Object key : x.keySet()) if (!equal(x.get(key), y.get(key))) return false;
            return true;
        }
        if (a instanceof byte[] && b instanceof byte[]) return java.util.Arrays.equals((byte[]) a, (byte[]) b);
        return a.equals(b);
    }

    static boolean listContains(Collection<?> list, Object value) {
        for (Object element : list) if (equal(element, value)) return true;
        return false;
    }
}
