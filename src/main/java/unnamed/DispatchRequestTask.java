package unnamed;

/** Hands the request's payload to the client when run. */
public final class DispatchRequestTask implements Runnable {

    public final RequestClient client;
    public final PendingRequest request;

    public DispatchRequestTask(RequestClient client, PendingRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void run() {
        // The payload is read when the task runs, not when it is created.
        this.client.dispatch(request.payload);
    }

}
