package unnamed;

/**
 * A utility class to parse a byte array as a sequence of bits.
 */
public final class BitReader {

  public final byte[] data;
  public final int limit;

  /**
   * Read position. bitOffset stays in 0..7 and counts from the least significant bit of the
   * current byte.
   */
  public int byteOffset;
  public int bitOffset;

  /** Creates a bit reader. */
  public BitReader(byte[] data) {
    this.data = data;
    limit = data.length;
  }

  /** Creates a bit reader over the first limit bytes of data. */
  public BitReader(byte[] data, int limit) {
    this.data = data;
    this.limit = limit;
  }

  /**
   * Reads the next bit as a boolean value.
   */
  public boolean readBit() {
    int data = this.data[byteOffset] & 0xFF;
    data >>= bitOffset;
    data &= 1;
    final boolean returnValue = data == 1;
    skipBits(1);
    return returnValue;
  }

  /**
   * Skips {@code n} bits.
   */
  public void skipBits(int n) {
    int numBytes = n / 8;
    byteOffset += numBytes;
    bitOffset += n - (numBytes * 8);
    if (bitOffset > 7) {
      byteOffset++;
      bitOffset -= 8;
    }
    // The position may end exactly at limit with bitOffset 0, meaning everything is consumed.
    // Anything beyond that fails the state check.
    Preconditions.checkState(byteOffset >= 0 && (byteOffset < limit || (byteOffset == limit && bitOffset == 0)));
  }

  /**
   * Reads {@code numBits} (up to 32) bits as an unsigned int and advances the read position. The
   * least significant bit of the result corresponds to the first bit to be read.
   */
  public int readBits(int numBits) {
    int byteReadPosition = byteOffset;
    // Bits still available in the current byte, capped at numBits.
    int bitsStartPosition = Math.min(numBits, 8 - bitOffset);
    int returnValue =
        ((data[byteReadPosition++] & 0xFF) >> bitOffset)
            & (0xFF >> (8 - bitsStartPosition));
    // Example: bitOffset 3 and numBits 10 take bits 3..7 of the first byte as the low 5 bits, then
    // OR in the next byte shifted left by 5.
    while (bitsStartPosition < numBits) {
      returnValue |= (data[byteReadPosition++] & 0xFF) << bitsStartPosition;
      bitsStartPosition += 8;
    }

    // Trims the bits taken from the last byte. For numBits 32 the shift is 0 and all bits are
    // kept.
    returnValue &= (0xFFFFFFFF >>> (32 - numBits));
    // Bytes are read before the position is checked, so reading past the array throws
    // ArrayIndexOutOfBoundsException first.
    skipBits(numBits);
    return returnValue;
  }

}
