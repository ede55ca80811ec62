package unnamed;

/**
 * Integer arithmetic helpers.
 */
public final class MathUtils {
    private MathUtils() {}

    /** Divides, rounding up: the number of blocks of the divisor's size that hold the numerator. */
    public static int divide(int numerator, int divisor) {
        return (numerator + divisor - 1) / divisor;
    }
}
