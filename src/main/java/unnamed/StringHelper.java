package unnamed;

/** String building for toString methods (ZipEntry): appends the remaining parts to a builder. */
public final class StringHelper {
    private StringHelper() {
    }

    public static String concat(String text, int number) {
        return text + number;
    }

    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
