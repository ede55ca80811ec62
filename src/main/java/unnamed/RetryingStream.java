/*
 * Declares the lifecycle states of a stream that retries after errors, and its open and error
 * callbacks.
 */
package unnamed;

public interface RetryingStream<CallbackType extends RetryingStream.Callback> {
    enum State {
        Initial,
        Starting,
        Open,
        Error,
        Backoff,
    }

    interface Callback {
        void onOpen();
        void onError(StreamStatus status);
    }

}
