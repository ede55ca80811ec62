package unnamed;

import com.facebook.common.memory.PooledByteBuffer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Makes pooled byte buffers from streams, either grown as the stream is read or sized up front.
 */
public interface ImageSizeSpec extends BufferFactory {
    PooledByteBuffer newByteBuffer(InputStream inputStream) throws IOException;

    PooledByteBuffer newSizedByteBuffer(InputStream inputStream, int length) throws IOException;
}
