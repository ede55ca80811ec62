package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.Registry;

import java.util.List;
import java.util.Map;

public class GlideContext extends ContextWrapper {

    public static final eu<?, ?> k = new ut<>();

    public final uw a;
    public final vt.a d;
    public final dw g;
    public final Registry b;
    public final List<l20<Object>> e;
    public final Map<Class<?>, eu<?, ?>> f;
    public final w20 c;
    public final boolean h;
    public final int i;

    public m20 j;

    public GlideContext(
            Context context,
            uw arrayPool,
            Registry registry,
            w20 requestTracker,
            vt.a componentFactory,
            Map<Class<?>, eu<?, ?>> transcoderMap,
            List<l20<Object>> requestListeners,
            dw optionsFactory,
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

    public m20 a() {
        synchronized (this) {
            if (j == null) {
                j = ((wt.a) d).a().d();
            }
            return j;
        }
    }
}
