package unnamed;

import android.util.Pair;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.google.firebase.iid.InstanceIdResult;

/**
 * Takes a finished request out of the cache's pending requests and passes its task on.
 */
public final class RequestCompletion implements Continuation<InstanceIdResult, Task<InstanceIdResult>> {
    public final InstanceIdRequestCache cache;
    public final Pair<String, String> key;

    public RequestCompletion(InstanceIdRequestCache cache, Pair<String, String> key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public Task<InstanceIdResult> then(Task<InstanceIdResult> task) throws Exception {
        return cache.onRequestComplete(key, task);
    }
}
