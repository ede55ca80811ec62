/*
 * Pairs a byte array with a starting offset into it.
 */
package unnamed;

public final class ByteRange {

  public final byte[] data;

  public final int offset;

  public ByteRange(final byte[] data, final int offset) {
    this.data = data;
    this.offset = offset;
  }
}
