package unnamed;

/**
 * Throws checked exceptions where the signature does not declare them.
 */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    /** Throws throwable as it is; never returns normally. */
    public static void rethrow(Throwable throwable) {
        ThrowableUtils.<RuntimeException>throwUnchecked(throwable);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
