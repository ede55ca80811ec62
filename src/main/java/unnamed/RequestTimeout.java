package unnamed;

/**
 * Fails a request that is still waiting for its reply when the connection's timeout runs out.
 */
public final class RequestTimeout implements Runnable {
    public final IpcConnection client;
    public final IpcRequest request;

    public RequestTimeout(IpcConnection client, IpcRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        synchronized (client) {
            if (client.activeRequests.get(request.requestId) != request) {
                // The reply came (or the connection failed) first.
                return;
            }
            client.activeRequests.remove(request.requestId);
            request.fail(3, "Timed out waiting for response");
            client.onQueueEmpty();
        }
    }
}
