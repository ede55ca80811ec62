package unnamed;

import com.facebook.imagepipeline.producers.Consumer;

/**
 * A producer's task whose outcome goes to a consumer and to a request listener.
 */
public abstract class StatefulTask<T> extends ProducerRunnable<T> {

    public StatefulTask(Consumer<T> consumer, RequestListener listener, String producerName, String requestId) {
        super(consumer, listener, producerName, requestId);
    }
}
