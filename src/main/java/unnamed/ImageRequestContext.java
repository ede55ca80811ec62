package unnamed;

/**
 * A producer context for an image request that may or may not be downsampled.
 */
public class ImageRequestContext extends ProducerContext {
    public final boolean downsampleAllowed;

    public ImageRequestContext(boolean downsampleAllowed) {
        this.downsampleAllowed = downsampleAllowed;
    }

    public boolean isDownsampleAllowed() {
        return downsampleAllowed;
    }
}
