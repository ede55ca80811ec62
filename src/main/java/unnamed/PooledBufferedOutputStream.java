package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {
    public final OutputStream out;
    public byte[] buf;
    public ArrayPool pool;
    public int count;

    public PooledBufferedOutputStream(OutputStream out, ArrayPool byteArrayPool) {
        this.out = out;
        this.pool = byteArrayPool;
        this.buf = ((LruArrayPool) byteArrayPool).get(65536, byte[].class);
    }

    /** @throws IOException if an I/O error has occurred. */
    public final void flushBufferIfFull() throws IOException {
        if (count == buf.length && count > 0) {
            out.write(buf, 0, count);
            count = 0;
        }
    }

    /**
     * Closes this output stream and returns the buffer to the pool.
     *
     * @throws IOException if an I/O error has occurred.
     */
    @Override
    public void close() throws IOException {
        try {
            flush();
        } finally {
            out.close();
        }

        if (buf != null) {
            ((LruArrayPool) pool).put(buf);
            buf = null;
        }
    }

    /**
     * Flushes this buffered output stream and forces any buffered output bytes to be written out.
     *
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public void flush() throws IOException {
        if (count > 0) {
            out.write(buf, 0, count);
            count = 0;
        }
        out.flush();
    }

    /**
     * Writes the specified byte to this buffered output stream.
     *
     * @param b the byte to be written.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public void write(int b) throws IOException {
        buf[count++] = (byte) b;
        flushBufferIfFull();
    }

    /**
     * Writes {@code buf.length} bytes from the specified byte array to this buffered output stream.
     *
     * @param buf the data.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public void write(byte[] buf) throws IOException {
        write(buf, 0, buf.length);
    }

    /**
     * Writes {@code len} bytes from the specified byte array starting at offset {@code off} to this
     * buffered output stream.
     *
     * @param buf the data.
     * @param offset the start offset in the data.
     * @param length the number of bytes to write.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public void write(byte[] buf, int offset, int length) throws IOException {
        int pos = 0;
        do {
            int remainingBytes = length - pos;
            int srcPos = offset + pos;

            if (count == 0 && remainingBytes >= this.buf.length) {
                // The request is at least as big as the buffer, don't bother copying.
                out.write(buf, srcPos, remainingBytes);
                return;
            }

            int numBytesToCopy = Math.min(remainingBytes, this.buf.length - count);
            System.arraycopy(buf, srcPos, this.buf, count, numBytesToCopy);
            count += numBytesToCopy;
            pos += numBytesToCopy;
            flushBufferIfFull();
        } while (pos < length);
    }
}
