/*
 * Collects disk image cache settings from a Builder into an object whose fields are final. The
 * Builder starts from defaults; build passes it to the private constructor, which checks the
 * required values and replaces a missing logger, listener or holder with a shared no-op or default
 * instance.
 */
package unnamed;

import android.content.Context;

import com.facebook.cache.common.CacheErrorLogger;
import com.facebook.cache.common.CacheEventListener;
import com.facebook.cache.common.NoOpCacheErrorLogger;
import com.facebook.cache.common.NoOpCacheEventListener;
import com.facebook.cache.disk.DefaultEntryEvictionComparatorSupplier;
import com.facebook.cache.disk.EntryEvictionComparatorSupplier;

import java.io.File;

/**
 * Image cache configuration.
 */
public class ImageCacheConfig {
    public final int poolSize;
    public final String cacheName;
    public final ValueSupplier<File> directory;
    public final long maxCacheSize;
    public final long lowDiskCacheSize;
    public final long minCacheSize;
    public final EntryEvictionComparatorSupplier cacheEvictor;
    /**
     * Holds the CacheErrorLogger; getCacheKeyFactory returns it.
     */
    public final CacheErrorLogger cacheKeyFactory;
    public final CacheEventListener errorListener;
    public final Holder cacheErrorLogger;
    public final Context context;
    public final boolean downsampling;

    private ImageCacheConfig(ImageCacheConfig.Builder builder) {
        this.poolSize = builder.poolSize;
        String cacheName = builder.cacheName;
        // cacheName, directory and cacheEvictor each go through AppUtils.checkNotNull before being
        // stored; directory is the one of these with no Builder default.
        AppUtils.checkNotNull((Object) cacheName);
        this.cacheName = cacheName;
        ValueSupplier<File> directory = builder.directory;
        AppUtils.checkNotNull(directory);
        this.directory = directory;
        this.maxCacheSize = builder.maxCacheSize;
        this.lowDiskCacheSize = builder.lowDiskCacheSize;
        this.minCacheSize = builder.minCacheSize;
        EntryEvictionComparatorSupplier cacheEvictor = builder.cacheEvictor;
        AppUtils.checkNotNull(cacheEvictor);
        this.cacheEvictor = cacheEvictor;
        // A null builder value falls back to the no-op logger, the no-op listener or the
        // InstanceHolder instance respectively.
        this.cacheKeyFactory =
                builder.cacheKeyFactory == null ? NoOpCacheErrorLogger.getInstance() : builder.cacheKeyFactory;
        this.errorListener = builder.errorListener == null ? NoOpCacheEventListener.getInstance() : builder.errorListener;
        this.cacheErrorLogger =
                builder.cacheErrorLogger == null ? InstanceHolder.getInstance() : builder.cacheErrorLogger;
        this.context = builder.context;
        this.downsampling = builder.downsampling;
    }

    public CacheErrorLogger getCacheKeyFactory() {
        return cacheKeyFactory;
    }

    /**
     * Fields start at the defaults shown; the Context is fixed at construction, and the logger,
     * listener and holder start null so the config supplies its fallbacks.
     */
    public static class Builder {
        public ValueSupplier<File> directory;
        public int poolSize = 1;
        public String cacheName = "image_cache";
        private final Context context;
        public long maxCacheSize = 41943040L; // 40 MiB
        public long lowDiskCacheSize = 10485760L; // 10 MiB
        public long minCacheSize = 2097152L; // 2 MiB
        public EntryEvictionComparatorSupplier cacheEvictor = new DefaultEntryEvictionComparatorSupplier();
        private CacheErrorLogger cacheKeyFactory;
        private CacheEventListener errorListener;
        private Holder cacheErrorLogger;
        public boolean downsampling;

        /**
         * Creates a builder for a {@link ImageCacheConfig}.
         *
         * @param context A Context.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call creates a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public ImageCacheConfig build() {
            return new ImageCacheConfig(this);
        }
    }
}
