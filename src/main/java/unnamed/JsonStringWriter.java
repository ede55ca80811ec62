package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Writes a string as a quoted JSON string, escaping quotes, backslashes and control characters.
 */
public class JsonStringWriter {
    public void write(String value, Appendable out) {
        write(value, out, false);
    }

    /** As write, and with escapeNonAscii each character above 0x7e is written as a unicode escape too. */
    public void write(String value, Appendable out, boolean escapeNonAscii) {
        try {
            out.append('"');
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                switch (c) {
                    case '"': out.append("\\\""); break;
                    case '\\': out.append("\\\\"); break;
                    case '\b': out.append("\\b"); break;
                    case '\f': out.append("\\f"); break;
                    case '\n': out.append("\\n"); break;
                    case '\r': out.append("\\r"); break;
                    case '\t': out.append("\\t"); break;
                    default:
                        if (c < 0x20 || (escapeNonAscii && c > 0x7e)) {
                            out.append(String.format("\\u%04x", (int) c));
                        } else {
                            out.append(c);
                        }
                }
            }
            out.append('"');
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
