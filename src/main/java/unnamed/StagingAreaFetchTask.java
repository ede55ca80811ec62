/*
 * Looks up an encoded image for one cache key, first in the cache's staging area and then on disk,
 * run as a Callable. A hit or a miss is logged and reported to the stats tracker. A disk result is
 * wrapped in a CloseableReference and then an EncodedImage. It returns null when the disk has
 * nothing or reading fails. It throws CancellationException when the shared flag is already set,
 * and InterruptedException after releasing the image if the thread was interrupted.
 */
package unnamed;

import com.facebook.common.references.CloseableReference;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.imagepipeline.image.EncodedImage;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

public class StagingAreaFetchTask implements Callable {
    /**
     * cancelled is read only once, before any lookup starts.
     */
    public final CacheParamsSupplier cache;public final AtomicBoolean cancelled;public final PipelineCacheKey cacheKey;
    
    public StagingAreaFetchTask(CacheParamsSupplier cache, AtomicBoolean cancelled, PipelineCacheKey cacheKey) {
        this.cache = cache;
        this.cancelled = cancelled;
        this.cacheKey = cacheKey;
    }

    @Override
    public Object call() throws Exception {
        try {
            Tracing.isTracing();
            EncodedImage result;
            if (cancelled.get()) {
                throw new CancellationException();
            }

            result = this.cache.stagingArea.get(this.cacheKey);
            if (result != null) {
                FrescoLog.verbose(CacheParamsSupplier.TAG, "Found image for %s in staging area", this.cacheKey.getKey());
                CacheParamsSupplier.getStatsTracker(this.cache).onStagingAreaHit(this.cacheKey);
            } else {
                FrescoLog.verbose(
                        CacheParamsSupplier.TAG, "Did not find image for %s in staging area", this.cacheKey.getKey());
                CacheParamsSupplier.getStatsTracker(this.cache).onStagingAreaMiss();
                try {
                    PooledByteBuffer byteBuffer = this.cache.readFromDiskCache(this.cacheKey);
                    if (byteBuffer == null) {
                        return null;
                    }
                    // This reference is closed once CloseableReference is built. It is also closed on
                    // failure, so the pooled buffer is released before rethrowing.
                    CloseableReference<PooledByteBuffer> reference = CloseableReference.of(byteBuffer);
                    EncodedImage decoded;
                    try {
                        decoded = new EncodedImage(reference);
                    } catch (Throwable e) {
                        if (reference != null) {
                            reference.close();
                        }
                        throw e;
                    }
                    reference.close();
                    result = decoded;
                } catch (Exception exception) {
                    // Any exception from reading or wrapping the disk copy gives a null result,
                    // the same as a disk miss.
                    return null;
                }
            }


            // Thread.interrupted also clears the interrupt flag. result is non-null here because
            // every null path has already returned, and closing it releases the image before the
            // throw.
            if (Thread.interrupted()) {
                FrescoLog.verbose(CacheParamsSupplier.TAG, "Host thread was interrupted, decreasing reference count");
                result.close();
                throw new InterruptedException();
            }
            return result;
        } finally {
            Tracing.isTracing();
        }
    }
}
