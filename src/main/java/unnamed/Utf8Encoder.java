package unnamed;

import java.nio.ByteBuffer;

public abstract class Utf8Encoder {

  public static Utf8Encoder instance;

  /**
   * Writes the encoded form of {@code in} into {@code out}.
   */
  public abstract void encode(CharSequence in, ByteBuffer out);

  /**
   * Returns the number of bytes used to encode the given sequence.
   */
  public abstract int encodedLength(CharSequence in);

}
