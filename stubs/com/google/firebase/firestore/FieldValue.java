/* Stand-in for Cloud Firestore's FieldValue (firebase-firestore is not served): the write
 * sentinel that the in-process store applies to a field when a write commits (increment). */
package com.google.firebase.firestore;

public abstract class FieldValue {

    FieldValue() {
    }

    /** The field's new value, given its value before the write (null when absent). */
    abstract Object apply(Object previous);

    public static FieldValue increment(long l) {
        return new Increment(l);
    }

    public static FieldValue increment(double l) {
        return new Increment(l);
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
