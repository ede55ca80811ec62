/*
 * Application-scoped context that carries Glide's shared loading pieces: the array pool, registry,
 * engine, image view target factory, default listeners, per-class transition options and logging
 * settings. Every field but defaultRequestOptions is fixed in the constructor.
 * getDefaultRequestOptions builds that field from the factory on its first call and returns the
 * same instance afterwards.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTargetFactory;
import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.Registry;

import java.util.List;
import java.util.Map;

public class GlideContext extends ContextWrapper {

    public static final TransitionOptions<?, ?> DEFAULT_TRANSITION_OPTIONS = new GenericTransitionOptions<>();

    public final ArrayPool arrayPool;
    public final Glide.RequestOptionsFactory defaultRequestOptionsFactory;
    public final Engine engine;
    public final Registry registry;
    public final List<RequestListener<Object>> defaultRequestListeners;
    public final Map<Class<?>, TransitionOptions<?, ?>> defaultTransitionOptions;
    public final ImageViewTargetFactory imageViewTargetFactory;
    public final boolean isLoggingRequestOriginsEnabled;
    public final int logLevel;

    public RequestOptions defaultRequestOptions;

    /**
     * The parameter names don't match the fields they fill: requestTracker becomes
     * imageViewTargetFactory, componentFactory becomes defaultRequestOptionsFactory, transcoderMap
     * becomes defaultTransitionOptions, and optionsFactory becomes engine.
     */
    public GlideContext(
            Context context,
            ArrayPool arrayPool,
            Registry registry,
            ImageViewTargetFactory requestTracker,
            Glide.RequestOptionsFactory componentFactory,
            Map<Class<?>, TransitionOptions<?, ?>> transcoderMap,
            List<RequestListener<Object>> requestListeners,
            Engine optionsFactory,
            boolean isLoggingRequestOrigins,
            int logLevel) {
        // Wraps the application context instead of the given one, so the passed context itself is
        // not kept.
        super(context.getApplicationContext());
        this.arrayPool = arrayPool;
        this.registry = registry;
        this.imageViewTargetFactory = requestTracker;
        this.defaultRequestOptionsFactory = componentFactory;
        this.defaultRequestListeners = requestListeners;
        this.defaultTransitionOptions = transcoderMap;
        this.engine = optionsFactory;
        this.isLoggingRequestOriginsEnabled = isLoggingRequestOrigins;
        this.logLevel = logLevel;
    }

    public RequestOptions getDefaultRequestOptions() {
        // Holding the lock makes the null check and the build one step, so concurrent first calls
        // create only one instance. lock() freezes that instance because every caller shares it.
        synchronized (this) {
            if (defaultRequestOptions == null) {
                defaultRequestOptions = defaultRequestOptionsFactory.build().lock();
            }
            return defaultRequestOptions;
        }
    }
}
