package unnamed;

import com.facebook.imagepipeline.common.Priority;

import java.util.ArrayList;
import java.util.List;

/**
 * The context a producer runs a request in: the request, its id and listener, and the callbacks
 * told when the request is cancelled. Producers cast it to the kind of context they need.
 */
public class ProducerContext {
    public ImageRequest imageRequest;
    public String contextId;
    public RequestListener2 requestListener;
    public Object callerContext;
    public ImageRequest.RequestLevel lowestPermittedRequestLevel;
    public boolean prefetch;
    public boolean intermediateResultExpected;
    public Priority priority;
    public final List<TaskBase> callbacks = new ArrayList<>();
    public boolean cancelled;

    public ProducerContext() {
    }

    public ProducerContext(ImageRequest imageRequest, String contextId, RequestListener2 requestListener,
                           Object callerContext, ImageRequest.RequestLevel lowestPermittedRequestLevel,
                           boolean prefetch, boolean intermediateResultExpected, Priority priority) {
        this.imageRequest = imageRequest;
        this.contextId = contextId;
        this.requestListener = requestListener;
        this.callerContext = callerContext;
        this.lowestPermittedRequestLevel = lowestPermittedRequestLevel;
        this.prefetch = prefetch;
        this.intermediateResultExpected = intermediateResultExpected;
        this.priority = priority;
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
