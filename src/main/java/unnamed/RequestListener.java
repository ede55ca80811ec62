package unnamed;

/**
 * A request listener that is also told when a request's loading step has finished, and whether it
 * gave a result.
 */
public interface RequestListener extends RequestListener2 {
    void onRequestFinished(String requestId, String producerName, boolean successful);
}
