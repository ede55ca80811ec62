package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Work that runs with a context while that context is still alive.
 */
public abstract class ContextWorker {
    public WeakReference<Context> contextReference;

    public abstract void execute(Context context);
}
