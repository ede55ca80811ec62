/*
 * Wraps an output stream and keeps in mBytesWritten a running total of the bytes passed on to it.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream {

    public long mBytesWritten = 0;

    public CountingOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void close() throws IOException {
        out.close();
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // Forwards the whole range in one call, instead of FilterOutputStream's per-byte default.
        // The count is added only after the write returns, so a write that throws adds nothing.
        out.write(buffer, offset, length);
        mBytesWritten += length;
    }

    @Override
    public void write(int oneByte) throws IOException {
        out.write(oneByte);
        mBytesWritten++;
    }

}
