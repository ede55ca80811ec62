package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.InputStream;

/**
 * A buffered stream over an image's bytes whose buffer comes from, and goes back to, the byte
 * array pool, so that reading an image header allocates no new buffer.
 */
public class BufferedImageStream extends RecyclableBufferedInputStream {

    public BufferedImageStream(InputStream in, ArrayPool byteArrayPool) {
        super(in, byteArrayPool);
    }
}
