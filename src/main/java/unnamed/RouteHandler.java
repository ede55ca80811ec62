package unnamed;

import com.facebook.imagepipeline.producers.Consumer;

/**
 * Produces results of type T for an image request (the image pipeline's producers and routers
 * implement it; ResultFilter narrows it to candidates it accepts).
 */
public interface RouteHandler<T> {
    void produceResults(Consumer<T> consumer, ProducerContext context);
}
