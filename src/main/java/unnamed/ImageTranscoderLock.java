package unnamed;

/**
 * The lock that AppUtils.loadImageTranscoder holds while it loads the native image transcoder.
 */
public final class ImageTranscoderLock {
    private ImageTranscoderLock() {
    }
}
