/*
 * Turns maps, lists, arrays, strings, numbers, booleans and nulls into JSON text. writeValue picks
 * a case by runtime type and recurses through writeObject and writeArray. Those two share the
 * depth counter that newLine uses for indentation. Text collects in buffer and reaches out only
 * when finish is called, which requires depth to be back at zero.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Writes maps, lists, arrays, strings, numbers and booleans as JSON; text is buffered until finish. */
public class JsonStreamWriter {

    public final Writer out;
    public final String indent;
    public final String lineSeparator;
    public final boolean sortKeys;
    public final boolean escapeUnicode;
    public final StringBuilder buffer = new StringBuilder();
    /**
     * Nesting level of open objects and arrays. Each container raises it while writing its entries
     * and lowers it before its closing line.
     */
    public int depth;

    public JsonStreamWriter(Writer out, String indent, String lineSeparator, boolean sortKeys,
                            boolean escapeUnicode) {
        this.out = out;
        this.indent = indent;
        // A null separator falls back to a newline. The separator is used only when pretty() is
        // true.
        this.lineSeparator = lineSeparator == null ? "\n" : lineSeparator;
        this.sortKeys = sortKeys;
        this.escapeUnicode = escapeUnicode;
    }

    /** Writes one value; a map key (asKey) is always written as a JSON string. */
    public void writeValue(Object value, boolean asKey) throws IOException {
        // Tested before anything else, so a null, numeric or map key is still quoted; key 3
        // becomes "3".
        if (asKey) {
            writeString(String.valueOf(value));
        } else if (value == null) {
            buffer.append("null");
        } else if (value instanceof CharSequence || value instanceof Character || value instanceof Enum) {
            writeString(value instanceof Enum ? ((Enum<?>) value).name() : value.toString());
        } else if (value instanceof Boolean) {
            buffer.append(value.toString());
        } else if (value instanceof Number) {
            writeNumber((Number) value);
        } else if (value instanceof Map) {
            writeObject((Map<?, ?>) value);
        } else if (value instanceof Iterable) {
            writeArray(((Iterable<?>) value).iterator());
        } else if (value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                items.add(Array.get(value, i));
            }
            writeArray(items.iterator());
        } else {
            writeString(value.toString());
        }
    }

    /** Moves the buffered text to the target writer. */
    public void finish() throws IOException {
        // Non-zero only when a writeObject or writeArray call threw before closing, for example on
        // a NaN element. In that case the buffer holds partial text.
        if (depth != 0) {
            throw new IllegalStateException("Unclosed JSON container");
        }
        out.write(buffer.toString());
        buffer.setLength(0);
    }

    public void writeNumber(Number number) {
        // Only Double and Float can hold NaN or infinity, which JSON cannot express. Every other
        // number is written as its toString().
        if (number instanceof Double || number instanceof Float) {
            double d = number.doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                throw new IllegalArgumentException("JSON has no value for " + d);
            }
        }
        buffer.append(number.toString());
    }

    public void writeObject(Map<?, ?> map) throws IOException {
        Map<?, ?> entries = map;
        if (sortKeys) {
            TreeMap<String, Object> sorted = new TreeMap<>();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                // Keys are compared as text, so keys with the same string form keep only the value
                // met last.
                sorted.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            entries = sorted;
        }
        buffer.append('{');
        // An empty container is written as {} or [] with no newline and no change to depth.
        if (entries.isEmpty()) {
            buffer.append('}');
            return;
        }
        depth++;
        boolean first = true;
        for (Map.Entry<?, ?> entry : entries.entrySet()) {
            if (!first) {
                buffer.append(',');
            }
            first = false;
            // Each entry starts on its own line at the raised depth. With a two-space indent,
            // {a=1} becomes "{", then a line of two spaces and "a": 1, then a line with "}".
            newLine();
            writeValue(entry.getKey(), true);
            buffer.append(pretty() ? ": " : ":");
            writeValue(entry.getValue(), false);
        }
        // Lowered before the closing newline so the brace lines up with the line that opened the
        // object.
        depth--;
        newLine();
        buffer.append('}');
    }

    public void writeArray(Iterator<?> items) throws IOException {
        buffer.append('[');
        if (!items.hasNext()) {
            buffer.append(']');
            return;
        }
        depth++;
        boolean first = true;
        while (items.hasNext()) {
            if (!first) {
                buffer.append(',');
            }
            first = false;
            newLine();
            writeValue(items.next(), false);
        }
        depth--;
        newLine();
        buffer.append(']');
    }

    /**
     * With escapeUnicode, each character above 0x7e is written as an escape.
     */
    public void writeString(String text) {
        new JsonStringWriter().write(text, buffer, escapeUnicode);
    }

    public boolean pretty() {
        return indent != null && !indent.isEmpty();
    }

    public void newLine() {
        if (!pretty()) {
            return;
        }
        buffer.append(lineSeparator);
        for (int i = 0; i < depth; i++) {
            buffer.append(indent);
        }
    }
}
