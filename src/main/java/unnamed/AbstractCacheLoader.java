/*
 * Loads an image off the calling thread and reports the outcome to a request listener.
 * produceResults takes the listener, request id and request from the context and wraps
 * loadFromSource in a StatefulTask. It registers a callback so that a cancellation request cancels
 * that task, then queues the task on the executor. Subclasses supply loadFromSource and cacheKey.
 * parseCacheEntry copies a stream into a pooled buffer from cacheStore and wraps it in an
 * ImageSource.
 */
package unnamed;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.producers.Consumer;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public abstract class AbstractCacheLoader implements RouteHandler<ImageSource> {
    public final Executor executor;
    public final BufferFactory cacheStore;

    public AbstractCacheLoader(Executor executor, BufferFactory cacheStore) {
        this.executor = executor;
        this.cacheStore = cacheStore;
    }

    @Override
    public void produceResults(final Consumer<ImageSource> imageSource, ProducerContext attr) {
        // The context is cast to BaseRequestContext, so any other ProducerContext type throws
        // ClassCastException here.
        final RequestListener cache = ((BaseRequestContext) attr).listener;
        final String diskCacheKey = ((BaseRequestContext) attr).requestId;
        final ImageRequest source = ((BaseRequestContext) attr).request;

        final StatefulTask<ImageSource> task = new StatefulTask<ImageSource>(imageSource, cache, this.cacheKey(), diskCacheKey) {
            @Override
            public ImageSource getResult() throws Exception {
                ImageSource is = loadFromSource(source);
                if (is == null) {
                    // A null load is reported as a failed request and yields no result, so
                    // parseMetadata is called only on a real source.
                    cache.onRequestFinished(diskCacheKey, cacheKey(), false);
                    return null;
                } else {
                    is.parseMetadata();
                    cache.onRequestFinished(diskCacheKey, cacheKey(), true);
                    return is;
                }
            }

            @Override
            public void disposeResult(ImageSource value) {
                // Called for a result the task does not deliver, so its buffer is released.
                ImageSource.closeSafely(value);
            }
        };

        ((BaseRequestContext)attr).addCallbacks(new TaskBase() {
            @Override
            public void onCancellationRequested() {
                // A cancellation request on the context is forwarded to the queued or running
                // task.
                task.cancel();
            }
        });

        // produceResults returns at once; results reach the consumer from the executor's thread.
        this.executor.execute(task);
    }

    public abstract ImageSource loadFromSource(ImageRequest source) throws IOException;

    public abstract String cacheKey();

    public ImageSource parseCacheEntry(InputStream in, int size) throws IOException {
        CloseableReference<PooledByteBuffer> result = null;
        try {
            // A positive size selects the sized buffer path; zero or a negative size reads with no
            // size given. The cast fails if cacheStore is not an ImageSizeSpec.
            result = CloseableReference.of(size > 0
                    ? ((ImageSizeSpec) this.cacheStore).newSizedByteBuffer(in, size)
                    : ((ImageSizeSpec) this.cacheStore).newByteBuffer(in));

            ImageSource imageSource = new ImageSource(result);
            return imageSource;
        } finally {
            StreamUtils.closeQuietly(in);
            // The finally block runs whether reading succeeds or throws, so the stream and this
            // method's reference are closed on both paths; a null result is passed to closeSafely
            // when buffer creation fails.
            CloseableReference.closeSafely(result);
        }
    }
}
