package unnamed;

/**
 * The context of one image request: the request, its id and its listener.
 */
public class BaseRequestContext extends ProducerContext {
    public final ImageRequest request;
    public final String requestId;
    public final RequestListener listener;

    public BaseRequestContext(ImageRequest request, String requestId, RequestListener listener) {
        this.request = request;
        this.requestId = requestId;
        this.listener = listener;
    }
}
