package unnamed;

/**
 * Casts between long and int.
 */
public final class IntCasts {
    private IntCasts() {
    }

    /**
     * Returns the int nearest to value: values beyond the int range become Integer.MAX_VALUE or
     * Integer.MIN_VALUE.
     */
    public static int toInt(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }
}
