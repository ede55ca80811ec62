package unnamed;

import com.facebook.imagepipeline.producers.Consumer;

/**
 * A consumer that hands every event on to the consumer it wraps; subclasses change what they need
 * (onResult, onError, or onNewResult itself).
 */
public class DelegatingCallback<T> extends BaseResultCallback<T> {
    public final Consumer<T> consumer;
    /** The same wrapped consumer, under the name the routers use. */
    public final Consumer<T> delegate;

    public DelegatingCallback(Consumer<T> consumer) {
        this.consumer = consumer;
        this.delegate = consumer;
    }

    public void onResult(T result, int flags) {
        consumer.onNewResult(result, flags);
    }

    public void onError(Throwable t) {
        consumer.onFailure(t);
    }

    @Override
    protected void onNewResultImpl(T result, int flags) {
        onResult(result, flags);
    }

    @Override
    protected void onFailureImpl(Throwable t) {
        onError(t);
    }

    @Override
    protected void onCancellationImpl() {
        consumer.onCancellation();
    }

    @Override
    protected void onProgressUpdateImpl(float progress) {
        consumer.onProgressUpdate(progress);
    }
}
