package unnamed;

import java.io.IOException;

/**
 * How JSON text is laid out.
 */
public class JsonStyle {
    /** Writes the start of an array. */
    public void arrayStart(Appendable writer) throws IOException {
        writer.append('[');
    }
}
