package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The context of one image request: the request, its id, its listener and the callbacks told when
 * it is cancelled.
 */
public class BaseRequestContext extends ProducerContext {
    public final ImageRequest2 request;
    public final String requestId;
    public final RequestListener listener;
    public final List<TaskBase> callbacks = new ArrayList<>();
    public boolean cancelled;

    public BaseRequestContext(ImageRequest2 request, String requestId, RequestListener listener) {
        this.request = request;
        this.requestId = requestId;
        this.listener = listener;
    }

    /** Adds a callback; one added after cancellation is told at once. */
    public void addCallbacks(TaskBase callback) {
        boolean tellNow;
        synchronized (this) {
            callbacks.add(callback);
            tellNow = cancelled;
        }
        if (tellNow) {
            callback.onCancellationRequested();
        }
    }

    /** Cancels the request and tells every callback. */
    public void cancel() {
        List<TaskBase> toTell;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            cancelled = true;
            toTell = new ArrayList<>(callbacks);
        }
        for (TaskBase callback : toTell) {
            callback.onCancellationRequested();
        }
    }
}
