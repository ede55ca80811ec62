/*
 * Bundles what the image pipeline's producers are built from: the context and encoded source,
 * decoder and progressive settings, and three on/off switches. It also holds the bitmap and
 * encoded-byte caches, two cache-parameter suppliers, the producer and bitmap-reference factories,
 * size limits and listeners. It does no work itself. Every field is final and is set once by the
 * one constructor, so an instance describes one fixed setup that readers take field by field.
 */
package unnamed;

import android.content.Context;

import com.facebook.common.memory.PooledByteBuffer;

/**
 * Holds everything the image pipeline's producers are made from: sources, decoder settings,
 * caches, pools and size limits, as an image config's factory hands them over.
 */
public class ImageProducerFactory {
    public final Context context;
    public final ImageSource imageSource;
    public final ImageRequestInfo imageRequest;
    public final ImageOriginInfo imageOrigin;
    public final boolean downsampleEnabled;
    public final boolean resizeEnabled;
    public final boolean progressiveEnabled;
    public final ImageListener imageListener;
    public final ImageSizeSpec imageSizeSpec;
    /**
     * Keyed by PipelineCacheKey and holding decoded images, unlike memoryCache below, which holds
     * pooled encoded bytes.
     */
    public final DataSourceSupplier<PipelineCacheKey, CachedImage> bitmapCache;
    public final DataSourceSupplier<PipelineCacheKey, PooledByteBuffer> memoryCache;
    /**
     * Both suppliers share one type; only their constructor position tells them apart.
     */
    public final CacheParamsSupplier supplier1;
    public final CacheParamsSupplier supplier2;
    public final ProducerProvider producerFactory;
    public final BitmapReferenceFactory bitmapReferenceFactory;
    /**
     * maxWidth, maxHeight and maxBitmapSize are plain ints stored as given, with no range check.
     */
    public final int maxWidth;
    public final int maxHeight;
    public final boolean animatedEnabled;
    public final int maxBitmapSize;
    public final ListenerHolder listenerHolder;

    /**
     * Copies each argument unchecked, so a null stays null. maxWidth and maxHeight share a type,
     * so swapping them still compiles.
     */
    public ImageProducerFactory(
            Context context,
            ImageSource imageSource,
            ImageRequestInfo imageRequest,
            ImageOriginInfo imageOrigin,
            boolean downsampleEnabled,
            boolean resizeEnabled,
            boolean progressiveEnabled,
            ImageListener imageListener,
            ImageSizeSpec imageSizeSpec,
            DataSourceSupplier<PipelineCacheKey, CachedImage> bitmapCache,
            DataSourceSupplier<PipelineCacheKey, PooledByteBuffer> memoryCache,
            CacheParamsSupplier supplier1,
            CacheParamsSupplier supplier2,
            ProducerProvider producerFactory,
            BitmapReferenceFactory bitmapReferenceFactory,
            int maxWidth, int maxHeight, boolean animatedEnabled, int maxBitmapSize,
            ListenerHolder listenerHolder) {
        this.context = context;
        this.imageSource = imageSource;
        this.imageRequest = imageRequest;
        this.imageOrigin = imageOrigin;
        this.downsampleEnabled = downsampleEnabled;
        this.resizeEnabled = resizeEnabled;
        this.progressiveEnabled = progressiveEnabled;
        this.imageListener = imageListener;
        this.imageSizeSpec = imageSizeSpec;
        this.bitmapCache = bitmapCache;
        this.memoryCache = memoryCache;
        this.supplier1 = supplier1;
        this.supplier2 = supplier2;
        this.producerFactory = producerFactory;
        this.bitmapReferenceFactory = bitmapReferenceFactory;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.animatedEnabled = animatedEnabled;
        this.maxBitmapSize = maxBitmapSize;
        this.listenerHolder = listenerHolder;
    }
}
