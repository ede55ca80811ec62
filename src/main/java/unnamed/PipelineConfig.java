package unnamed;

import android.content.res.Resources;

import java.util.List;

/**
 * What the drawables of one pipeline supplier share: resources, listener dispatcher, bitmap pool,
 * main-thread executor and the decoded-image cache, plus any extra drawable factories.
 */
public class PipelineConfig {
    public Resources resources;
    public ListenerDispatcher listenerDispatcher;
    public BitmapPool bitmapPool;
    public UiThreadImmediateExecutor mainExecutor;
    public DataSourceSupplier<PipelineCacheKey, BaseHelper> bitmapCache;
    public List<Object> extraFactories;
    public ConfigSupplier<Boolean> extraSupplier;
}
