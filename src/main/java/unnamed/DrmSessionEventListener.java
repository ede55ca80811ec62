package unnamed;

/**
 * Told when the DRM session manager fails.
 */
public interface DrmSessionEventListener {
    void onDrmSessionManagerError(Exception error);
}
