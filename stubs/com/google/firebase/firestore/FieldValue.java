/* Stand-in for Cloud Firestore's FieldValue (firebase-firestore is not served): the write
 * sentinels that the in-process store applies to a field when a write commits. */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public abstract class FieldValue {

    FieldValue() {
    }

    /** The field's new value, given its value before the write (null when absent). */
    abstract Object apply(Object previous);

    public static FieldValue delete() {
        return Delete.INSTANCE;
    }

    public static FieldValue serverTimestamp() {
        return new FieldValue() {
            @Override
            Object apply(Object previous) {
                return new Date();
            }
        };
    }

    public static FieldValue increment(long l) {
        return new Increment(l);
    }

    public static FieldValue increment(double l) {
        return new Increment(l);
    }

    public static FieldValue arrayUnion(Object... elements) {
        final List<Object> values = serializeAll(elements);
        return new FieldValue() {
            @Override
            Object apply(Object previous) {
                List<Object> result = previous instanceof List ? new ArrayList<>((List<?>) previous) : new ArrayList<>();
                for (Object value : values) {
                    if (!Values.listContains(result, value)) result.add(Values.copy(value));
                }
                return result;
            }
        };
    }

    public static FieldValue arrayRemove(Object... elements) {
        final List<Object> values = serializeAll(elements);
        return new FieldValue() {
            @Override
            Object apply(Object previous) {
                List<Object> result = new ArrayList<>();
                if (previous instanceof List) {
                    for (Object element : (List<?>) previous) {
                        if (!Values.listContains(values, element)) result.add(element);
                    }
                }
                return result;
            }
        };
    }

    private static List<Object> serializeAll(Object[] elements) {
        List<Object> values = new ArrayList<>();
        for (Object element : Arrays.asList(elements)) values.add(BeanMapper.serialize(element));
        return values;
    }

    static final class Delete extends FieldValue {
        static final Delete INSTANCE = new Delete();

        @Override
        Object apply(Object previous) {
            throw new IllegalStateException("FieldValue.delete() removes the field");
        }
    }

    private static final class Increment extends FieldValue {
        private final Number operand;

        Increment(Number operand) {
            this.operand = operand;
        }

        @Override
        Object apply(Object previous) {
            if (!(previous instanceof Number)) return operand;
            if ((previous instanceof Long || previous instanceof Integer) && operand instanceof Long) {
                long a = ((Number) previous).longValue();
                long b = operand.longValue();
                long sum = a + b;
                // saturates instead of wrapping around, as the server does
                if (((a ^ sum) & (b ^ sum)) < 0) return a < 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
                return sum;
            }
            return ((Number) previous).doubleValue() + operand.doubleValue();
        }
    }
}
