/*
 * Holds the settings of several buffer pools and fills each unset Builder field with a default
 * during construction. The large, pinned and small buffer pools each get an IndexRange of bucket
 * sizes with per-bucket counts, plus a CacheFactory. The pinned pool's soft and hard caps are
 * derived from the JVM's maximum heap. Every field is final and set once in the constructor, and
 * the Builder is a plain mutable holder that the constructor reads.
 */
package unnamed;

import android.util.SparseIntArray;

public class PoolConfig {
    public final IndexRange baseParams;
    public final CacheFactory baseCacheFactory;
    public final IndexRange largeBufferParams;
    public final MemoryRegistry memoryRegistry;
    public final IndexRange pinnedCacheParams;
    public final CacheFactory pinnedCacheFactory;
    public final IndexRange smallBufferParams;
    public final CacheFactory smallBufferCacheFactory;
    public final String poolType;
    public final int maxPoolCount;
    public final int maxBufferSize;
    public final boolean featureEnabled;

    public PoolConfig(Builder builder) {
        Tracing.isTracing();
        this.baseParams = builder.baseParams == null ? BaseParamsDefaults.create() : builder.baseParams;
        this.baseCacheFactory = builder.baseCacheFactory == null ? DefaultCacheFactory.getInstance() : builder.baseCacheFactory;
        // Used when builder.maxBufferSize is zero or negative.
        int defaultMaxBufferSize = 4194304;
        IndexRange largeParams;
        if (builder.largeBufferParams == null) {
            int count = LargeBufferDefaults.count;
            // Sizes double from 131072 up to 4194304, giving six buckets (131072, 262144, 524288,
            // 1048576, 2097152, 4194304), each holding count entries; the total cap is count times
            // the largest size.
            int maxSize = count * 4194304;
            SparseIntArray buckets = new SparseIntArray();
            for (int size = 131072; size <= 4194304; size *= 2) {
                buckets.put(size, count);
            }
            int lastCount = LargeBufferDefaults.count;
            largeParams = new IndexRange(4194304, maxSize, buckets, 131072, 4194304, lastCount);
        } else {
            largeParams = builder.largeBufferParams;
        }
        this.largeBufferParams = largeParams;
        this.memoryRegistry = builder.memoryRegistry == null ? DefaultMemoryRegistry.getInstance() : builder.memoryRegistry;
        IndexRange pinnedParams;
        if (builder.pinnedCacheParams == null) {
            SparseIntArray buckets = new SparseIntArray();
            buckets.put(1024, 5);
            buckets.put(2048, 5);
            buckets.put(4096, 5);
            buckets.put(8192, 5);
            buckets.put(16384, 5);
            buckets.put(32768, 5);
            buckets.put(65536, 5);
            buckets.put(131072, 5);
            buckets.put(262144, 2);
            buckets.put(524288, 2);
            buckets.put(1048576, 2);
            // size caps scale with the available heap
            int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
            // With a 20000000-byte heap, which lies between 16777216 and 33554432, the soft cap is
            // 6291456.
            int softCap = maxMemory < 16777216 ? 3145728 : maxMemory < 33554432 ? 6291456 : 12582912;
            int maxMemoryForHardCap = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
            // Dividing before multiplying keeps the result within int even at the clamped maximum;
            // a 20000000-byte heap gives 20000000 / 4 * 3 = 15000000.
            int hardCap = maxMemoryForHardCap < 16777216 ? maxMemoryForHardCap / 2 : maxMemoryForHardCap / 4 * 3;
            pinnedParams = new IndexRange(softCap, hardCap, buckets);
        } else {
            pinnedParams = builder.pinnedCacheParams;
        }
        this.pinnedCacheParams = pinnedParams;
        this.pinnedCacheFactory = builder.pinnedCacheFactory == null ? DefaultCacheFactory.getInstance() : builder.pinnedCacheFactory;
        IndexRange smallParams;
        if (builder.smallBufferParams == null) {
            SparseIntArray buckets = new SparseIntArray();
            buckets.put(16384, 5);
            // A single bucket of 16384 with count 5, so the soft cap 81920 equals exactly 16384 ×
            // 5.
            smallParams = new IndexRange(81920, 1048576, buckets);
        } else {
            smallParams = builder.smallBufferParams;
        }
        this.smallBufferParams = smallParams;
        this.smallBufferCacheFactory = builder.smallBufferCacheFactory == null ? DefaultCacheFactory.getInstance() : builder.smallBufferCacheFactory;
        // Defaults to "legacy" when unset.
        this.poolType = builder.poolType == null ? "legacy" : builder.poolType;
        // Has no default, so it is 0 unless the builder sets it.
        this.maxPoolCount = builder.maxPoolCount;
        this.maxBufferSize = builder.maxBufferSize > 0 ? builder.maxBufferSize : defaultMaxBufferSize;
        this.featureEnabled = builder.featureEnabled;
        Tracing.isTracing();
    }

    public CacheFactory getSmallCacheFactory() {
        return this.smallBufferCacheFactory;
    }

    public IndexRange getSmallCacheParams() {
        return this.smallBufferParams;
    }

    /**
     * Every field starts as null, 0 or false, and each null or non-positive value is replaced by a
     * default in the PoolConfig constructor.
     */
    public static class Builder {
        public IndexRange baseParams;
        public CacheFactory baseCacheFactory;
        public IndexRange largeBufferParams;
        public MemoryRegistry memoryRegistry;
        public IndexRange pinnedCacheParams;
        public CacheFactory pinnedCacheFactory;
        public IndexRange smallBufferParams;
        public CacheFactory smallBufferCacheFactory;
        public String poolType;
        public int maxPoolCount;
        public int maxBufferSize;
        public boolean featureEnabled;

        public Builder() {}
    }
}
