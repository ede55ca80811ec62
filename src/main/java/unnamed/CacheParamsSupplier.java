package unnamed;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.imagepipeline.image.EncodedImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A disk cache of the image pipeline (the pipeline is handed its main and its small-image cache).
 */
public class CacheParamsSupplier {
    public static final Class<?> TAG = CacheParamsSupplier.class;

    /** Images being written to disk, readable before the write ends; each read gets its own reference. */
    public final Map<PipelineCacheKey, EncodedImage> stagingArea = new ConcurrentHashMap<PipelineCacheKey, EncodedImage>() {
        @Override
        public EncodedImage get(Object key) {
            return EncodedImage.cloneOrNull(super.get(key));
        }
    };
    public final FileCache fileCache;
    public final PooledByteBufferFactory byteBufferFactory;
    public final CacheStatsTracker statsTracker;

    public CacheParamsSupplier(FileCache fileCache, PooledByteBufferFactory byteBufferFactory, CacheStatsTracker statsTracker) {
        this.fileCache = fileCache;
        this.byteBufferFactory = byteBufferFactory;
        this.statsTracker = statsTracker;
    }

    public static CacheStatsTracker getStatsTracker(CacheParamsSupplier cache) {
        return cache.statsTracker;
    }

    /** The key's bytes from the disk cache in a pooled buffer, or null when the disk cache lacks it. */
    public PooledByteBuffer readFromDiskCache(PipelineCacheKey cacheKey) throws IOException {
        BinaryResource resource = fileCache.getResource(new SimpleCacheKey(cacheKey.getKey()));
        if (resource == null) {
            FrescoLog.verbose(TAG, "Disk cache miss for %s", cacheKey.getKey());
            return null;
        }
        InputStream inputStream = resource.openStream();
        try {
            return byteBufferFactory.newByteBuffer(inputStream, (int) resource.size());
        } finally {
            inputStream.close();
        }
    }
}
