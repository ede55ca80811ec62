/*
 * Passes each byte range straight to the wrapped ByteOutput and tallies it: written grows by each
 * length, and remaining starts at maxWrite and shrinks by it. flush does nothing.
 */
package unnamed;

public class BoundedWriter implements ByteSink {
    public final ByteOutput output;
    public int remaining;
    public int written;

    public BoundedWriter(ByteOutput output, int maxWrite) {
        this.output = output;
        this.remaining = maxWrite;
    }

    public void write(byte[] buf, int start, int len) {
        output.write(buf, start, len);
        this.remaining -= len;
        this.written += len;
    }

    public void flush() {}
}
