package unnamed;

import com.facebook.imagepipeline.producers.Consumer;

/**
 * One way of producing an image that serves only some wanted sizes.
 */
public interface Route<T> {
    /** Whether this route can give an image for the size hint. */
    boolean canHandle(SizeHint sizeHint);

    /** Starts producing the image for the request; the result goes to the callback. */
    void start(Consumer<T> callback, ProducerContext request);
}
