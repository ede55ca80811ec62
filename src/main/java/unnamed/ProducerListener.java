package unnamed;

import java.util.Map;

/**
 * A request listener that also hears when a producer has finished its part of the request.
 */
public interface ProducerListener extends RequestListener2 {
    void onProducerFinish(String requestId, String producerName, Map extras);
}
