package unnamed;

/**
 * Builds strings piece by piece.
 */
public final class StringBuilderUtil {
    private StringBuilderUtil() {}

    /** Returns a builder that starts with the given text. */
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    /** Appends the middle and the end to the builder and returns the whole text. */
    public static String finish(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }
}
