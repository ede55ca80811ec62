/*
 * Builds an AudioPlayer for a given cache configuration. Each call makes a fresh data source
 * through the stored PlayerConfig and a new single-thread executor for that player. Its builder
 * takes the minimum, low-disk and maximum cache sizes, and the remaining cache settings pass
 * straight through.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PlayerFactory implements PlayerFactoryProvider {
    public PlayerConfig config;

    public PlayerFactory(PlayerConfig config){
        this.config = config;
    }

    @Override
    public Player createPlayer(ImageCacheConfig cacheConfig) {
        DataSourceFactory dataSource = config.createDataSource(cacheConfig);
        ExecutorService service = Executors.newSingleThreadExecutor();
        AudioPlayer.Builder params = new AudioPlayer.Builder(
                cacheConfig.minCacheSize,
                cacheConfig.lowDiskCacheSize,
                cacheConfig.maxCacheSize);
        return new AudioPlayer(
                dataSource,
                cacheConfig.cacheEvictor,
                params,
                cacheConfig.errorListener,
                cacheConfig.getCacheKeyFactory(),
                cacheConfig.cacheErrorLogger,
                service,
                cacheConfig.downsampling);
    }
}
