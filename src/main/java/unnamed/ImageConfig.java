/*
 * Holds an image pipeline configuration that copies the Builder's settings when it is built. Every
 * field is final except pendingFlag, and a DefaultFactory is used when the builder sets no
 * drawable factory. DefaultFactory's create passes its arguments in the same order to an
 * ImageProducerFactory.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.common.memory.PooledByteBuffer;

public class ImageConfig {

    public final boolean animatedEnabled;
    public final Bitmap.Config bitmapConfig;
    public final ConfigSupplier<Boolean> cacheSupplier;
    public final Factory drawableFactory;
    public final boolean downsampleEnabled;
    public final boolean resizeEnabled;

    public final boolean decodeFlag;
    /**
     * The only field that can change after construction.
     */
    public boolean pendingFlag;
    public final boolean diskCacheEnabled;
    public final boolean memoryCacheEnabled;

    public final int maxBitmapSize;
    public final int maxHeight;
    public final int maxWidth;
    public final boolean prefetchEnabled;
    public final boolean progressiveEnabled;

    /**
     * options is not read here, and build passes null for it.
     */
    public ImageConfig(Builder builder, ImageConfigOptions options) {
        downsampleEnabled = builder.downsampleEnabled;
        resizeEnabled = builder.resizeEnabled;
        bitmapConfig = builder.bitmapConfig;
        decodeFlag = builder.decodeFlag;
        progressiveEnabled = builder.progressiveEnabled;
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
        pendingFlag = builder.pendingFlag;
        maxBitmapSize = builder.maxBitmapSize;
        animatedEnabled = builder.animatedEnabled;
        prefetchEnabled = builder.prefetchEnabled;

        // Fall back to the default factory when the builder has none
        if (Builder.getFactory(builder) == null) {
            drawableFactory = new DefaultFactory();
        } else {
            drawableFactory = Builder.getFactory(builder);
        }

        cacheSupplier = builder.cacheSupplier;
        diskCacheEnabled = builder.diskCacheEnabled;
        memoryCacheEnabled = builder.memoryCacheEnabled;
    }

    public void dispose() {
    }

    public interface Factory {}

    public static class DefaultFactory implements Factory {
        public ImageProducerFactory create(
                final Context context,
                final ImageSource imageSource,
                final ImageRequestInfo imageRequest,
                final ImageOriginInfo imageOrigin,
                final boolean downsampleEnabled,
                final boolean resizeEnabled,
                final boolean progressiveEnabled,
                final ImageListener imageListener,
                final ImageSizeSpec imageSizeSpec,
                final DataSourceSupplier<PipelineCacheKey, CachedImage> bitmapCache,
                final DataSourceSupplier<PipelineCacheKey, PooledByteBuffer> memoryCache,
                final CacheParamsSupplier supplier1,
                final CacheParamsSupplier supplier2,
                final ProducerProvider producerFactory,
                final BitmapReferenceFactory bitmapReferenceFactory,
                final int maxWidth, final int maxHeight, final boolean animatedEnabled, final int maxBitmapSize,
                final ListenerHolder listenerHolder) {
            // The arguments are passed through unchanged in the same order.
            return new ImageProducerFactory(
                    context, imageSource, imageRequest, imageOrigin, downsampleEnabled, resizeEnabled, progressiveEnabled,
                    imageListener, imageSizeSpec, bitmapCache, memoryCache, supplier1, supplier2, producerFactory,
                    bitmapReferenceFactory, maxWidth, maxHeight, animatedEnabled, maxBitmapSize, listenerHolder);
        }
    }

    public static class Builder {
        public boolean animatedEnabled = false;
        public Bitmap.Config bitmapConfig;
        public ConfigSupplier<Boolean> cacheSupplier;
        public Factory drawableFactory;
        public boolean decodeFlag = false;
        /**
         * These two flags have no initializer, so they start false.
         */
        public boolean diskCacheEnabled;
        public boolean memoryCacheEnabled;
        public boolean downsampleEnabled = false;
        public boolean progressiveEnabled = false;
        public boolean pendingFlag = false;
        public boolean prefetchEnabled = false;

        /**
         * Only maxBitmapSize has a non-zero numeric default; maxHeight and maxWidth start at 0.
         */
        public int maxBitmapSize = 2048;
        public int maxHeight = 0;
        public int maxWidth = 0;
        public boolean resizeEnabled = false;

        /**
         * The argument is ignored, so each builder starts from the field defaults above.
         */
        public Builder(ImageConfigBuilder builder) {
        }

        public static Factory getFactory(Builder builder) {
            return builder.drawableFactory;
        }

        public ImageConfig build() {
            // Each call returns a new ImageConfig that copies the builder's current values.
            return new ImageConfig(this, null);
        }
    }
}
