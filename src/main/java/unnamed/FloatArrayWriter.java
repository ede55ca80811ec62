/*
 * Writes a float array as a bracketed, comma-separated list: the context writes the opening, each
 * element goes through Float.toString, and ']' closes it.
 */
package unnamed;

import java.io.IOException;

public class FloatArrayWriter implements JsonTypeWriter<float[]> {

    public FloatArrayWriter(JsonTypeWriterRegistry registry) {
    }

    @Override
    public void write(Object value, Appendable appendable, ArrayWriteContext context) throws IOException {
        float[] floats = (float[]) value;
        context.arrayStart(appendable);
        // The flag flips after the first element, so commas go only between elements: {1.0f, 2.5f}
        // gives 1.0,2.5 then ']'. An empty array gives just the opening and ']'.
        boolean first = false;
        for (float v: floats) {
            if (first)
                appendable.append(',');
            else
                first = true;

            appendable.append(Float.toString(v));
        }
        appendable.append(']');
    }
}
