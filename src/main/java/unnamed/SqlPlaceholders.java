/*
 * Appends count question marks joined by commas; for example, 3 gives ?,?,? and zero or a negative
 * count appends nothing.
 */
package unnamed;

public class   SqlPlaceholders {
    public static void appendPlaceholders(StringBuilder builder, int count) {
        for (int i = 0; i < count; i++) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
    }
}
