package unnamed;

/**
 * The request context the routers read the request (and its size hint) from.
 */
public class DefaultRequestContext extends BaseRequestContext {

    public DefaultRequestContext(ImageRequest request, String requestId, RequestListener listener) {
        super(request, requestId, listener);
    }
}
