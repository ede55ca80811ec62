package unnamed;

import java.io.IOException;

/**
 * Writes values of type T as JSON text, in the context of the array or object around them.
 */
public interface JsonTypeWriter<T> {
    void write(Object value, Appendable out, ArrayWriteContext context) throws IOException;
}
