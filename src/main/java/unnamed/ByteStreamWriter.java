/*
 * Abstract sink for a byte-array range, which may throw IOException.
 */
package unnamed;

import java.io.IOException;

public abstract class ByteStreamWriter {
    public abstract void write(byte[] bytes, int offset, int length) throws IOException;
}
