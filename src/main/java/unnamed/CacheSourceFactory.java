/*
 * Holds an ExoPlayer Cache, a byte limit and a fragment size as plain public settings of a
 * StreamSource factory.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.cache.Cache;

/**
 * 基于 ExoPlayer {@link Cache} 的数据源工厂
 */
public final class CacheSourceFactory implements StreamSource.Factory {
    public final Cache cache;
    public final long maxBytes;
    public final int fragmentSize;

    public CacheSourceFactory(Cache cache, long maxBytes) {
        this.cache = cache;
        this.maxBytes = maxBytes;
        // The fragment size is not a constructor argument, so every instance gets 20480.
        this.fragmentSize = 20480;
    }
}
