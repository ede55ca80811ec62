package unnamed;

import android.text.TextUtils;

/**
 * Shared helper functions.
 */
public final class ItemLatexFormatter {
    private ItemLatexFormatter() {}

    /** Returns the argument, or throws a NullPointerException with the message if it is null. */
    public static <T> T requireNonNull(T argument, String message) {
        if (argument == null) {
            throw new NullPointerException(message);
        }
        return argument;
    }

    /** Returns the string, or throws an IllegalArgumentException if it is null or empty. */
    public static String requireNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        return string;
    }
}
