/*
 * Wraps a number kept as its original text and parses that text again on every numeric conversion.
 * Equality and hash use the text alone, so "1" and "1.0" are not equal. When serialized, the
 * object is written as a BigDecimal, so reading it back yields a BigDecimal.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.math.BigDecimal;

/**
 * A java.lang.Number implementation that is backed by a string.
 */
public final class StringBackedNumber extends Number {
    /**
     * String representation of the number.
     */
    public final String value;

    public StringBackedNumber(String value) {
        this.value = value;
    }

    private Object writeReplace() throws ObjectStreamException {
        return new BigDecimal(value);
    }

    @Override
    public double doubleValue() {
        return Double.parseDouble(value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof StringBackedNumber) {
            StringBackedNumber that = (StringBackedNumber) obj;
            return this.value == that.value
                    || this.value.equals(that.value);
        } else {
            return false;
        }
    }

    @Override
    public float floatValue() {
        return Float.parseFloat(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public int intValue() {
        try {
            // The fallbacks keep low-order bits: "3000000000" fails parseInt, then parseLong casts
            // to -1294967296. "1.5" fails both and BigDecimal truncates it to 1.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                return (int) Long.parseLong(value);
            } catch (NumberFormatException nested) {
                return new BigDecimal(value).intValue();
            }
        }
    }

    @Override
    public long longValue() {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            // A decimal string such as "2.9" truncates toward zero, giving 2.
            return new BigDecimal(value).longValue();
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
