package unnamed;

import com.facebook.imagepipeline.producers.Consumer;

/**
 * A fetch job run for a producer: getResult() makes the result and disposeResult() releases it.
 */
public abstract class ProducerRunnable<T> extends FetchJob<T> {

    public ProducerRunnable(Consumer consumer, RequestListener2 listener, String producerName, String requestId) {
        super(consumer, listener, producerName, requestId);
    }

    public abstract T getResult() throws Exception;

    public abstract void disposeResult(T result);

    @Override
    public T produceResult() throws Exception {
        return getResult();
    }

    @Override
    public void releaseResult(T result) {
        disposeResult(result);
    }
}
