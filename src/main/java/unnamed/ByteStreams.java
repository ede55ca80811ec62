/*
 * Offers static helpers for byte streams. copy pumps an input stream into an output stream through
 * one 8 KiB buffer and returns the byte count. toByteArray reads a stream into a deque of chunks
 * that double in size, then calls assembleChunks to join them into one array of the exact length
 * read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

public final class ByteStreams {

  static {
      new OutputStream() {
        /** Discards the specified byte. */
        @Override
        public void write(int b) {}

        /** Discards the specified byte array. */
        @Override
        public void write(byte[] b) {
          // The null array is rejected even though nothing is written.
          if (b == null) {
            throw new NullPointerException();
          }
        }

        /** Discards the specified byte array. */
        @Override
        public void write(byte[] b, int off, int len) {
          if (b == null) {
            throw new NullPointerException();
          }
        }

        @Override
        public String toString() {
          return "ByteStreams.nullOutputStream()";
        }
      };
  }

  
  public static long copy(InputStream from, OutputStream to) throws IOException {
    if (from == null) {
      throw new NullPointerException();
    }
    if (to == null) {
      throw new NullPointerException();
    }
    // The buffer is reused for every read, and only the first r bytes of each read are written
    // out.
    byte[] buf = new byte[8192];
    long total = 0;
    while (true) {
      int r = from.read(buf);
      if (r == -1) {
        break;
      }
      to.write(buf, 0, r);
      // A read that returns 0 writes nothing and the loop simply tries again.
      total += r;
    }
    return total;
  }

  
  public static byte[] toByteArray(InputStream in) throws IOException {
    if (in == null) {
      throw new NullPointerException();
    }
    Deque<byte[]> bufs = new ArrayDeque<byte[]>(20);
    int capacity = 8192;
    int size = 0;
    // The total is capped at Integer.MAX_VALUE - 8, and nextCapacity shrinks the last chunk so
    // that the cap is never passed.
    while (size < Integer.MAX_VALUE - 8) {
      int nextCapacity = Math.min(capacity, Integer.MAX_VALUE - 8 - size);
      byte[] b = new byte[nextCapacity];
      bufs.add(b);
      int nx = 0;
      while (nx < b.length) {
        // Chunk sizes go 8192, 16384 and so on. For a 20000-byte stream, the first chunk is filled
        // and the second gets 11808 bytes before -1 arrives.
        int n = in.read(b, nx, b.length - nx);
        if (n == -1) {
          return assembleChunks(bufs, size);
        }
        nx += n;
        size += n;
      }
      capacity = IntCasts.toInt((long) capacity * 2);
    }
    // Once the cap is reached, one more byte is read. Anything other than end of stream throws an
    // error instead of truncating.
    if (in.read() != -1) {
      // Yep, we're not reading everything, so just OOME
      throw new OutOfMemoryError("input is too large to fit in a byte array");
    }
    return assembleChunks(bufs, Integer.MAX_VALUE - 8);
  }

  /**
   * Consumes bufs from the front in the order they were added. Every chunk except the last must be
   * full, and together they must hold at least size bytes. For size 20000, the first copy takes
   * 8192 bytes to offset 0 and the second takes 11808 bytes to offset 8192.
   */
  public static byte[] assembleChunks(Deque<byte[]> bufs, int size) {
    byte[] result = new byte[size];
    int i = size;
    while (i > 0) {
      byte[] buf = bufs.removeFirst();
      int c = Math.min(i, buf.length);
      System.arraycopy(buf, 0, result, size - i, c);
      i -= c;
    }
    return result;
  }
}
