package unnamed;

/**
 * The client side of a messenger connection, told when a request fails.
 */
public interface MessengerIpcClient {
    void onFailure(int errorCode, String message);
}
