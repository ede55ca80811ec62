/*
 * Lets a ByteBuffer be read again from the start: rewind resets the position to 0 and returns the
 * same buffer object. The nested factory casts whatever it is given to ByteBuffer and wraps it in
 * a new rewinder.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/** Rewinds ByteBuffers */
public class ByteBufferRewinder implements Rewinder {
  public final ByteBuffer buffer;

  public ByteBufferRewinder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  public Object rewind() throws IOException {
    ((Buffer) buffer).position(0);
    return buffer;
  }

  @Override
  public void cleanup() {
    // Do nothing.
  }

  /** Factory for producing {@link ByteBufferRewinder}s from {@link ByteBuffer}s. */
  public static class ByteBufferRewinderFactory implements Rewinder.Factory {
    @Override
    public Rewinder build(Object data) {
      // An argument that is not a ByteBuffer fails here with a ClassCastException.
      ByteBuffer buffer = (ByteBuffer) data;
      return new ByteBufferRewinder(buffer);
    }

    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }
  }
}
