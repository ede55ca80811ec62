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

    public static final RequestBuilderBase<?, ?> k = new GenericTransitionOptions<>();

    public final ArrayPool a;
    public final Glide.RequestOptionsFactory d;
    public final Engine g;
    public final Registry b;
    public final List<RequestListener<Object>> e;
    public final Map<Class<?>, RequestBuilderBase<?, ?>> f;
    public final ImageViewTargetFactory c;
    public final boolean h;
    public final int i;

    public RequestOptions j;

    public GlideContext(
            Context context,
            ArrayPool arrayPool,
            Registry registry,
            ImageViewTargetFactory requestTracker,
            Glide.RequestOptionsFactory componentFactory,
            Map<Class<?>, RequestBuilderBase<?, ?>> transcoderMap,
            List<RequestListener<Object>> requestListeners,
            Engine optionsFactory,
            boolean isLoggingRequestOrigins,
            int logLevel) {
        super(context.getApplicationContext());
        this.a = arrayPool;
        this.b = registry;
        this.c = requestTracker;
        this.d = componentFactory;
        this.e = requestListeners;
        this.f = transcoderMap;
        this.g = optionsFactory;
        this.h = isLoggingRequestOrigins;
        this.i = logLevel;
    }

    public RequestOptions a() {
        synchronized (this) {
            if (j == null) {
                j = d.build().lock();
            }
            return j;
        }
    }
}
