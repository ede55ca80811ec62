package unnamed;

/**
 * Tracks one request with its response sink and context. The timing and attempt fields start at
 * zero.
 */
public class PendingRequest {
    public final jj5<gh5> responseSink;
    public final tk5 requestContext;
    public long startTime;
    public int attempts;
    public vf5 callback;

    public PendingRequest(jj5<gh5> s, tk5 context) {
        responseSink = s;
        requestContext = context;
        startTime = 0;
    }

    public tk5 getRequestContext() {
        return requestContext;
    }

    /**
     * Both accessors assume the context is a cj5 and throw ClassCastException otherwise.
     */
    public String getKey() {
        return ((cj5) requestContext).b;
    }

    public mh5 getOptions() {
        return ((cj5) requestContext).c;
    }
}
