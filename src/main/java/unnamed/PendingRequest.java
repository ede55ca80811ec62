/*
 * Holds the state of one image fetch. The consumer of encoded images and the producer context are
 * fixed at construction. The start time, attempt count and byte range fields start at 0, 0 and
 * null and can be changed later.
 */
package unnamed;

import com.facebook.imagepipeline.common.BytesRange;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.ProducerListener2;

public class PendingRequest {
    public final Consumer<EncodedImage> responseSink;
    public final ProducerContext requestContext;
    public long startTime;
    public int attempts;
    public BytesRange callback;

    public PendingRequest(Consumer<EncodedImage> s, ProducerContext context) {
        responseSink = s;
        requestContext = context;
        startTime = 0;
    }

    public ProducerContext getRequestContext() {
        return requestContext;
    }

    /**
     * Both accessors read the context: its id, and the listener of its producers.
     */
    public String getKey() {
        return requestContext.getId();
    }

    public ProducerListener2 getOptions() {
        return requestContext.getProducerListener();
    }
}
