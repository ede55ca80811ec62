package unnamed;

/**
 * Helpers of the configuration copies.
 */
public final class ClassLoaders {
    private ClassLoaders() {
    }

    /** True when both are null or a equals b. */
    public static boolean equalsHandlingNull(Object a, Object b) {
        if (a == null) {
            return b == null;
        }
        return b != null && a.equals(b);
    }
}
