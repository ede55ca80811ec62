package unnamed;

/**
 * Told which request the bytes that follow belong to.
 */
public interface ExceptionLogger {
    void onEvent(ResponseCallbacks request);
}
