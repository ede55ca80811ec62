package unnamed;

/**
 * String building used by the bindings' expressions: joins two values the way string
 * concatenation does, so a null value reads "null".
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
