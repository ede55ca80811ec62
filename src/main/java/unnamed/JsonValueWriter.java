package unnamed;

import java.io.IOException;

/**
 * Writes values of type T as JSON text, in the given style.
 */
public interface JsonValueWriter<T> {
    void write(T value, Appendable writer, JsonStyle style) throws IOException;
}
