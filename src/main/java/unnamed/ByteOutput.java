package unnamed;

/**
 * A destination of bytes.
 */
public interface ByteOutput {
    void write(byte[] buffer, int offset, int length);
}
