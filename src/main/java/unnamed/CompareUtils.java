/*
 * Holds a static int comparison helper that cannot be instantiated.
 */
package unnamed;

/**
 * Comparison helpers.
 */
public final class CompareUtils {
    private CompareUtils() {}

    public static int compareIntegers(int first, int second) {
        return Integer.compare(first, second);
    }
}
