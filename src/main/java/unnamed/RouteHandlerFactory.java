package unnamed;

import com.facebook.common.references.CloseableReference;

/**
 * Gives, for an image request, the route handler (producer sequence) that produces its decoded
 * image.
 */
public interface RouteHandlerFactory {
    RouteHandler<CloseableReference<BaseHelper>> getRouteHandler(ImageRequest request);
}
