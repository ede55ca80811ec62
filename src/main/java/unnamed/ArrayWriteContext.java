package unnamed;

import java.io.IOException;

/**
 * How JSON text is laid out while a value is written.
 */
public class ArrayWriteContext {
    /** The layout used when a caller names none. */
    public static final ArrayWriteContext DEFAULT = new ArrayWriteContext();

    /** Writes string values. */
    public final JsonStringWriter stringWriter = new JsonStringWriter();

    /** Writes the start of an array. */
    public void startArray(Appendable out) throws IOException {
        out.append('[');
    }

    /** Writes the start of an array; the same as {@link #startArray}. */
    public void arrayStart(Appendable out) throws IOException {
        startArray(out);
    }
}
