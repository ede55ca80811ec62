/*
 * Adapts a route handler to Fresco's data source. The constructor reports the start to the
 * listener and then starts production right away, with a consumer that forwards each result,
 * failure, cancellation and progress update to this source. Results are stored through setResult,
 * and a CloseableReference is cloned first so this source owns its own copy. The listener hears of
 * success only for an accepted last result and of failure only for an accepted failure. Closing
 * before the end tells the listener of the cancellation and cancels the producer context, which
 * then tells its callbacks.
 */
package unnamed;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.AbstractDataSource;
import com.facebook.imagepipeline.producers.BaseConsumer;

/**
 * The data source of one request: it starts the route handler on the request's context and keeps
 * what it produces; closing it before the end cancels the request.
 */
public class ProducerDataSource<T> extends AbstractDataSource<T> {
    public final ProducerContext producerContext;
    public final RequestListener2 requestListener;

    public ProducerDataSource(RouteHandler<T> routeHandler, ProducerContext producerContext, RequestListener2 requestListener) {
        this.producerContext = producerContext;
        this.requestListener = requestListener;
        requestListener.onStart(producerContext.contextId, String.valueOf(producerContext.callerContext));
        routeHandler.produceResults(new BaseConsumer<T>() {
            @Override
            protected void onNewResultImpl(T result, int status) {
                onNewResultFromRoute(result, status);
            }

            @Override
            protected void onFailureImpl(Throwable t) {
                onFailureFromRoute(t);
            }

            @Override
            protected void onCancellationImpl() {
                onCancellationFromRoute();
            }

            @Override
            protected void onProgressUpdateImpl(float progress) {
                setProgress(progress);
            }
        }, producerContext);
    }

    @SuppressWarnings("unchecked")
    public void onNewResultFromRoute(T result, int status) {
        boolean isLast = BaseConsumer.isLast(status);
        // The route keeps its own reference; this source keeps a clone of it.
        T kept = result instanceof CloseableReference
                ? (T) CloseableReference.cloneOrNull((CloseableReference<?>) result) : result;
        // setResult returns false once the source is closed or finished, so a late final result
        // cannot report success a second time.
        if (setResult(kept, isLast) && isLast) {
            requestListener.onSuccess(producerContext.contextId, String.valueOf(producerContext.callerContext), null);
        }
    }

    public void onFailureFromRoute(Throwable t) {
        if (setFailure(t)) {
            requestListener.onFailure(producerContext.contextId, String.valueOf(producerContext.callerContext), t, null);
        }
    }

    public void onCancellationFromRoute() {
        // A cancellation from the route becomes a CancellationException failure, and the listener
        // is not told here; a closed or finished source ignores it.
        if (!isClosed() && !isFinished()) {
            setFailure(new java.util.concurrent.CancellationException());
        }
    }

    @Override
    protected void closeResult(T result) {
        if (result instanceof CloseableReference) {
            CloseableReference.closeSafely((CloseableReference<?>) result);
        }
    }

    @Override
    public boolean close() {
        // Read before closing: a source that is closed after its final result or failure does not
        // cancel the request.
        boolean wasFinished = isFinished();
        // super.close returns false if the source was already closed, so the listener and the
        // context are told at most once.
        if (!super.close()) {
            return false;
        }
        if (!wasFinished) {
            requestListener.onCancellation(producerContext.contextId, String.valueOf(producerContext.callerContext), null);
            producerContext.cancel();
        }
        return true;
    }
}
