/*
 * Turns an image request into a data source for decoded images. fetchDecodedImage asks the route
 * handler factory for the request's handler and passes it to submitFetchRequest. That method
 * merges the listeners, picks the effective request level, numbers the request from a shared
 * counter, and wraps everything in a ProducerDataSource. Any exception on this path comes back as
 * an already failed data source instead of being thrown.
 */
package unnamed;

import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.imagepipeline.core.ProducerFactory;
import com.facebook.common.references.CloseableReference;
import androidx.annotation.Nullable;

import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds one ProducerDataSource per request from the route handler that the route handler factory
 * returns for that request.
 */
public class ImageFetcher {

    public final RouteHandlerFactory routeHandlerFactory;
    public final ProducerFactory producerFactory;
    /**
     * The global listener set is wrapped as one ForwardingRequestListener; per-call and
     * per-request listeners are added after it in submitFetchRequest.
     */
    public final RequestListener2 requestListeners;
    @Nullable public final DataSourceSupplier<PipelineCacheKey, BaseHelper> bitmapCacheSupplier;

    /**
     * getAndIncrement gives each submission a distinct id across threads, starting from "0" for
     * the first request.
     */
    public AtomicLong requestCounter = new AtomicLong();

    static {
        new CancellationException("Prefetching is not enabled");
    }

    public ImageFetcher(RouteHandlerFactory routeHandlerFactory,
                        Set<RequestListener2> requestListeners,
                        ConfigSupplier executorSupplier,
                        @Nullable DataSourceSupplier<PipelineCacheKey, BaseHelper> bitmapCacheSupplier,
                        @Nullable DataSourceSupplier<PipelineCacheKey, BaseHelper> encodedCacheSupplier,
                        CacheParamsSupplier bitmapMemoryCacheParamsSupplier, CacheParamsSupplier encodedCacheParamsSupplier, ProducerFactory producerFactory, SequenceFactory sequenceFactory, ConfigSupplier lowPriorityExecutorSupplier, ConfigSupplier highPriorityExecutorSupplier)
    {
        this.routeHandlerFactory = routeHandlerFactory;
        this.requestListeners = new ForwardingRequestListener(requestListeners);
        this.bitmapCacheSupplier = bitmapCacheSupplier;
        this.producerFactory = producerFactory;
    }

    /** @return a DataSource representing decoded images. */
    public DataSource<CloseableReference<BaseHelper>> fetchDecodedImage(ImageRequest imageRequest, Object callerContext){
        // Defaults to FULL_FETCH with no extra listener.
        return fetchDecodedImage(imageRequest, callerContext, ImageRequest.RequestLevel.FULL_FETCH, null);
    }

    /** @return a DataSource representing decoded images and an optional request listener */
    public DataSource<CloseableReference<BaseHelper>> fetchDecodedImage(ImageRequest imageRequest, Object callerContext, ImageRequest.RequestLevel lowestPermittedRequestLevelOnSubmit, @Nullable RequestListener2 requestListener){
        try{
            // Errors from the factory lookup and from submission both end in the catch below.
            RouteHandler<CloseableReference<BaseHelper>> routeHandler = routeHandlerFactory.getRouteHandler(imageRequest);
            return submitFetchRequest(routeHandler, imageRequest, lowestPermittedRequestLevelOnSubmit, callerContext, requestListener);
        }catch (Exception e){
            return DataSources.immediateFailedDataSource(e);
        }
    }

    public final <T> DataSource<CloseableReference<T>> submitFetchRequest(RouteHandler<CloseableReference<T>> routeHandler, ImageRequest imageRequest, ImageRequest.RequestLevel lowestPermittedRequestLevelOnSubmit, Object callerContext, @Nullable RequestListener2 requestListener)
    {
        Tracing.isTracing();
        RequestListener2 requestListener2;
        // Covers four cases: the global listeners always come first, then the call's listener,
        // then the request's own listener. With neither extra listener, the global wrapper is used
        // as is.
        if(requestListener == null){
            // Listener passed with image request will be called after global listener.
            if(imageRequest.requestListener == null){
                requestListener2 = requestListeners;
            }else{
                requestListener2 = new ForwardingRequestListener(requestListeners, imageRequest.requestListener);
            }
        }else{
            if(imageRequest.requestListener== null){
                requestListener2 = new ForwardingRequestListener(requestListeners, requestListener);
            }else{
                requestListener2 = new ForwardingRequestListener(requestListeners, requestListener, imageRequest.requestListener);
            }
        }
        try{
            // The level with the larger value wins; on a tie the submit-time level is kept, since
            // the comparison is strictly greater.
            ImageRequest.RequestLevel requestLevel = imageRequest.lowestPermittedRequestLevel.value > lowestPermittedRequestLevelOnSubmit.value ? imageRequest.lowestPermittedRequestLevel : lowestPermittedRequestLevelOnSubmit;
            // Progressive rendering is turned on for any non-network source, even when the request
            // leaves it off. The counter value becomes the request id.
            ProducerContext producerContext = new ProducerContext(imageRequest, String.valueOf(requestCounter.getAndIncrement()), requestListener2, callerContext, requestLevel, false, imageRequest.progressiveRenderingEnabled || !UriUtil.isNetworkUri(imageRequest.sourceUri), imageRequest.priority);
            Tracing.isTracing();
            // The handler, the context and the merged listener all go into the data source that is
            // returned to the caller.
            ProducerDataSource<CloseableReference<T>> dataSource = new ProducerDataSource<>(routeHandler, producerContext, requestListener2);
            Tracing.isTracing();
            return dataSource;
        }catch (Exception e){
            return DataSources.immediateFailedDataSource(e);
        }finally {
            Tracing.isTracing();
        }
    }
}
