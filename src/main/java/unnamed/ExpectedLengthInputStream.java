package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * {@link InputStream} wrapper that validates the number of bytes read matched an expected input length.
 */
public final class ExpectedLengthInputStream extends FilterInputStream {
  public int bytesRead;
  public final long expectedLength;

  /**
   * Creates an {@code ExpectedLengthInputStream}.
   *
   * @param is     the input stream.
   * @param length the expected reads for the input stream.
   */
  public ExpectedLengthInputStream(InputStream is, long length) {
    super(is);
    this.expectedLength = length;
  }

  /**
   * Adds a non-negative read count to the total. On end of stream (negative) it throws if fewer
   * than expectedLength bytes have arrived, and otherwise passes the -1 on.
   */
  public final int countRead(int read) throws IOException {
    if (read >= 0) {
      bytesRead += read;
    } else if (expectedLength - bytesRead > 0L) {
      throw new IOException(StringBuilders.of("Failed to read all expected data, expected: ").append(expectedLength).append(", but read: ").append(bytesRead).toString());
    }
    return read;
  }

  @Override
  public synchronized int available() throws IOException {
    long expectedBytes = expectedLength - bytesRead;
    long underlyingBytes = in.available();
    // Reports the larger of the bytes still expected and what the wrapped stream says. For
    // example, 100 expected, 40 read and 10 available gives 60.
    return (int) Math.max(expectedBytes, underlyingBytes);
  }

  @Override
  public synchronized int read() throws IOException {
    int read = super.read();
    // A single-byte read counts as 1 byte, and end of stream is passed as -1 so the length check
    // still runs.
    countRead(read >= 0 ? 1 : -1);
    return read;
  }

  @Override
  public int read(byte[] b) throws IOException {
    // Sends the work to the three-argument read so bytes are counted only once.
    return read(b, 0, b.length);
  }

  @Override
  public synchronized int read(byte[] b, int offset, int len) throws IOException {
    return countRead(super.read(b, offset, len));
  }
}
