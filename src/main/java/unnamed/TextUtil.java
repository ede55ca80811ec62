package unnamed;

/**
 * Text shortening for titles shown in messages.
 */
public final class TextUtil {

    /**
     * The text cut to at most maxLength characters, with the ellipsis added when it was cut; a
     * null text gives an empty string.
     */
    public static String truncate(String text, int maxLength, String ellipsis) {
        if (text == null) {
            return "";
        }
        if (text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + ellipsis;
    }
}
