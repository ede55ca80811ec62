package unnamed;

import com.facebook.imagepipeline.producers.Consumer;

/**
 * A consumer that hands every event on to the consumer it wraps; subclasses change what they need.
 */
public class DelegatingCallback<T> implements Consumer<T> {
    public final Consumer<T> consumer;

    public DelegatingCallback(Consumer<T> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onNewResult(T result, int status) {
        consumer.onNewResult(result, status);
    }

    @Override
    public void onFailure(Throwable t) {
        consumer.onFailure(t);
    }

    @Override
    public void onCancellation() {
        consumer.onCancellation();
    }

    @Override
    public void onProgressUpdate(float progress) {
        consumer.onProgressUpdate(progress);
    }
}
