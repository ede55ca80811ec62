package unnamed;

import com.facebook.imagepipeline.producers.BaseConsumer;
import com.facebook.imagepipeline.producers.Consumer;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs a fetch at most once. The state moves from initialized to pending and then to completed or
 * failed, or from initialized straight to canceled. Because compareAndSet decides the race, only
 * one of run() and cancel() ever acts.
 */
public abstract class FetchJob<T> implements Runnable {

    private static final int STATE_INITIALIZED = 0;
    private static final int STATE_PENDING = 1;
    private static final int STATE_CANCELED = 2;
    private static final int STATE_COMPLETED = 3;
    private static final int STATE_FAILED = 4;

    public final AtomicInteger state;

    public final Consumer consumer;
    public final RequestListener2 listener;
    public final String callerContext;
    public final String requestId;

    /**
     * Creates a new fetch job.
     *
     * @param consumer the consumer that will process the result of the fetch job
     * @param listener the {@link RequestListener2} that will listen to the request events
     * @param callerContext the caller context for this fetch
     * @param requestId the request id for this fetch
     */
    public FetchJob(
            Consumer consumer,
            RequestListener2 listener,
            String callerContext,
            String requestId) {
        this.state = new AtomicInteger(STATE_INITIALIZED);
        this.consumer = consumer;
        this.listener = listener;
        this.callerContext = callerContext;
        this.requestId = requestId;
        // onStart fires in the constructor, so it always comes before any success, failure or
        // cancellation callback.
        this.listener.onStart(this.requestId, this.callerContext);
    }

    public void onFailure(Exception e) {
        final RequestListener2 listener = this.listener;
        final String requestId = this.requestId;
        final String callerContext = this.callerContext;
        // The result here is not used. Failure never passes extras.
        listener.requiresExtras(requestId);
        listener.onFailure(requestId, callerContext, e, null);
        ((BaseConsumer) consumer).onFailure(e);
    }

    public void onSuccess(T result) {
        RequestListener2 listener = this.listener;
        String requestId = this.requestId;
        listener.onSuccess(requestId, callerContext,
                listener.requiresExtras(requestId) ? getExtras(result) : null);
        ((BaseConsumer) consumer).onNewResult(result, 1);
    }

    @Override
    public final void run() {
        // Only the first run from the initialized state does work. A later run, or one after
        // cancel, does nothing.
        if (state.compareAndSet(STATE_INITIALIZED, STATE_PENDING)) {
            T result;
            try {
                result = produceResult();
            } catch (Exception exception) {
                // No result exists on failure, so releaseResult is not called.
                state.set(STATE_FAILED);
                onFailure(exception);
                return;
            }

            // The state is marked completed before the callbacks run. The result is released even
            // if onSuccess throws.
            state.set(STATE_COMPLETED);
            try {
                onSuccess(result);
            } finally {
                releaseResult(result);
            }
        }
    }

    /**
     * Calling this method will try update the state to cancelled. If the state is updated
     * successfully, {@link #onCancelled()} will be called.
     */
    public void cancel() {
        // Cancel works only before run() has started. A pending or finished job ignores it.
        if (state.compareAndSet(STATE_INITIALIZED, STATE_CANCELED)) {
            onCancelled();
        }
    }

    public void onCancelled() {
        final RequestListener2 listener = this.listener;
        final String requestId = this.requestId;
        final String callerContext = this.callerContext;
        listener.requiresExtras(requestId);
        listener.onCancellation(requestId, callerContext, null);
        ((BaseConsumer) consumer).onCancellation();
    }

    public abstract void releaseResult(T result);

    public abstract T produceResult() throws Exception;

    /**
     * Returns no extras by default. It is called only when the listener asks for extras.
     */
    public Map getExtras(T result) {
        return null;
    }

}
