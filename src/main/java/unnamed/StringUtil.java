package unnamed;

public class StringUtil {



    public static String truncate(String str, int maxLength) {
        return truncate(str, maxLength, "...");
    }

    public static String truncate(String source, int maxLength, String suffix) {
        if (source != null && source.length() > maxLength) {
            // Result is exactly maxLength chars, suffix included: ("abcdefgh", 6) gives "abc...".
            source = source.substring(0, maxLength - suffix.length()) + suffix;
        }
        return source;
    }

}
