package unnamed;

/** Checks load target sizes (SizeTarget). */
public final class SizeUtil {
    /** The size a target takes to mean "the resource's own size". */
    public static final int SIZE_ORIGINAL = Integer.MIN_VALUE;

    private SizeUtil() {
    }

    /** Each side must be positive or SIZE_ORIGINAL. */
    public static boolean isValidSize(int width, int height) {
        return isValidDimension(width) && isValidDimension(height);
    }

    private static boolean isValidDimension(int dimension) {
        return dimension > 0 || dimension == SIZE_ORIGINAL;
    }
}
