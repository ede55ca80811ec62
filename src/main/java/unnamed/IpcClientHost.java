package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * What the messenger connections of one client share: the app context whose package name goes
 * with every request, and the executor that times requests out.
 */
public final class IpcClientHost {
    public final Context context;
    public final ScheduledExecutorService executor;

    public IpcClientHost(Context context, ScheduledExecutorService executor) {
        this.context = context.getApplicationContext();
        this.executor = executor;
    }
}
