/*
 * Builds one pipeline configuration in the constructor and then returns a new PipelineDrawable on
 * each get() call. The configuration is filled from the static image pipeline factory, the app
 * resources, the shared listener dispatcher and a UI-thread executor. The constructor checks the
 * factory's static instance first, so the factory must be initialized before this supplier is
 * created.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.util.Set;

public class ImagePipelineSupplier implements ConfigSupplier<PipelineDrawable> {
  public final Context context;
  public final PipelineConfig config;
  public final ImageFetcher imagePipeline;
  public final ImageTracker tracker;
  public final Set<ImageListener> listeners;

  public ImagePipelineSupplier(Context context) {
    ImagePipelineFactory imagePipelineFactory = ImagePipelineFactory.instance;
    AppUtils.requireNonNullMessage(imagePipelineFactory, "ImagePipelineFactory was not initialized!");
    this.context = context;
    this.imagePipeline = imagePipelineFactory.getImagePipeline();
    this.config = new PipelineConfig();
    Resources resources = context.getResources();
    ListenerDispatcher listenerDispatcher = ListenerDispatcher.getInstance();
    BitmapPoolProvider bitmapPoolFactory = imagePipelineFactory.getBitmapPoolProvider();
    // The bitmap pool stays null when the factory has no pool provider.
    BitmapPool bitmapPool = bitmapPoolFactory == null ? null : bitmapPoolFactory.getBitmapPool(context);
    // The UI-thread executor is created on first use and then shared through its static field.
    if (UiThreadImmediateExecutor.instance == null) {
      UiThreadImmediateExecutor.instance = new UiThreadImmediateExecutor();
    }
    UiThreadImmediateExecutor mainExecutor = UiThreadImmediateExecutor.instance;
    DataSourceSupplier<PipelineCacheKey, BaseHelper> bitmapCacheSupplier = imagePipeline.bitmapCacheSupplier;
		PipelineConfig pipelineConfig = this.config;
    pipelineConfig.resources = resources;
    pipelineConfig.listenerDispatcher = listenerDispatcher;
    pipelineConfig.bitmapPool = bitmapPool;
    pipelineConfig.mainExecutor = mainExecutor;
    pipelineConfig.bitmapCache = bitmapCacheSupplier;
		pipelineConfig.extraFactories = null;
		pipelineConfig.extraSupplier = null;
    // The listener set and tracker are left null, so every drawable from get() receives null for
    // both.
    this.listeners = null;
    this.tracker = null;
  }

  @Override
  public PipelineDrawable get() {
    // Each call builds a fresh drawable, but all of them are handed this same config object and
    // pipeline.
    PipelineDrawable pipelineDrawable = new PipelineDrawable(this.context,config,imagePipeline,listeners);
    pipelineDrawable.tracker = tracker;
    return pipelineDrawable;
  }
}
