package unnamed;

/**
 * A producer context holding the request id and the producer listener.
 */
public class BaseProducerContext extends ProducerContext {
    public final String id;
    public final ProducerListener listener;

    public BaseProducerContext(String id, ProducerListener listener) {
        this.id = id;
        this.listener = listener;
    }
}
