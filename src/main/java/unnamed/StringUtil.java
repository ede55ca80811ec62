/*
 * Small string helpers for concatenation and length-limited text.
 */
package unnamed;

public class StringUtil {

    /** Appends the parts to the builder and returns the whole text. */
    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }



    public static String truncate(String source, int maxLength) {
        return truncate(source, maxLength, "...");
    }

    public static String truncate(String source, int maxLength, String suffix) {
        if (source != null && source.length() > maxLength) {
            // The result is exactly maxLength long: "abcdefghij" with 8 gives "abcde...". Null or
            // short input is returned unchanged, and a maxLength below the suffix length throws.
            source = source.substring(0, maxLength - suffix.length()) + suffix;
        }
        return source;
    }

}
