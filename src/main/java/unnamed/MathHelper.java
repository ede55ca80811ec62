package unnamed;

/**
 * Number helpers.
 */
public final class MathHelper {
    private MathHelper() {}

    /** The value held within min and max. */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
