package unnamed;

/**
 * Told where a loaded image came from.
 */
public interface ImageOriginListener {
    void onImageLoaded(String imageUrl, int responseDelayMs, boolean isCached, String callingTag);
}
