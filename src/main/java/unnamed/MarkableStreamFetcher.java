/*
 * Lets an image-decoding pipeline reread an InputStream from its start. The stream is wrapped in a
 * pooled buffered stream and marked once at construction, and rewind resets it to that mark. The
 * factory builds one fetcher per stream, and cleanup returns the buffer to the pool when the
 * caller is done.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class MarkableStreamFetcher implements Rewinder<InputStream> {
    public final RecyclableBufferedInputStream stream;



    public MarkableStreamFetcher(InputStream inputStream, ArrayPool byteArrayPool) {
        stream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        // keeps up to 5 MB readable again after a reset
        stream.mark(5 * 1024 * 1024);
    }

    @Override
    public void cleanup() {
        stream.release();
    }





    @Override
    public InputStream rewind() throws IOException {
        // The reset only works while no more than the mark limit has been read since construction;
        // beyond that it can throw.
        stream.reset();
        return stream;
    }

    /** Factory for {@link MarkableStreamFetcher}. */
    public static final class StreamFetcherFactory implements Rewinder.Factory {
        public final ArrayPool pool;

        public StreamFetcherFactory(ArrayPool pool) {
            this.pool = pool;
        }

        @Override
        public Rewinder build(Object data) {
            InputStream inputStream = (InputStream) data;
            return new MarkableStreamFetcher(inputStream, pool);
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }
}
