package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A producer context holding the request id, its listener and the callbacks told when the request
 * is cancelled.
 */
public class BaseProducerContext extends ProducerContext {
    public final String id;
    public final ProducerListener listener;
    public final List<TaskBase> callbacks = new ArrayList<>();
    public boolean cancelled;

    public BaseProducerContext(String id, ProducerListener listener) {
        this.id = id;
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
