package unnamed;

/** Told of a DRM session's keys being loaded and of its manager's errors. */
public interface DrmSessionListener {

    void onDrmKeysLoaded();

    void onDrmSessionManagerError(Exception error);
}
