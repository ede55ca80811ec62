/*
 * Lets Android media APIs read an in-memory ByteBuffer as a MediaDataSource, with the buffer's
 * limit as its size.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public class ByteBufferMediaDataSource extends MediaDataSource {

  public final ByteBuffer buffer;

  public ByteBufferMediaDataSource(VideoFrameDecoder.ByteBufferInitializer initializer, ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  public void close() {
  }

  @Override
  public long getSize() {
    return buffer.limit();
  }

  @Override
  public int readAt(long position, byte[] buffer2, int offset, int size) {
    // -1 means end of data. For example, with limit 100, a read at 100 returns -1, while a read at
    // 90 asking for 20 bytes copies 10.
    if (position >= buffer.limit()) {
      return -1;
    }
    buffer.position((int) position);

    int count = Math.min(size, buffer.remaining());
    buffer.get(buffer2, offset, count);
    return count;
  }

}
