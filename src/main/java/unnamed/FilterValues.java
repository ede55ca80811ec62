package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the values of a filter argument.
 */
public final class FilterValues {
    private FilterValues() {
    }

    /** The argument's values as keys; each must be a key, as operator compares keys. */
    public static List<Segment> parse(FilterRule.Operator operator, FilterArgument argument) {
        List<Segment> keys = new ArrayList<>(argument.values.size());
        for (Object value : argument.values) {
            if (!(value instanceof Segment)) {
                throw new IllegalArgumentException("Comparing on key with " + operator + ", but an array value was not a key: " + value);
            }
            keys.add((Segment) value);
        }
        return keys;
    }
}
