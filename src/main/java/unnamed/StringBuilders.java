package unnamed;

/**
 * Starts string builders with their first parts.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** Returns a builder holding start. */
    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }

    /** Returns a builder holding the parts, one after the other. */
    public static StringBuilder concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
