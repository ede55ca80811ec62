/*
 * Event that carries a DRM missing-scheme-data error; sendTo casts the listener to
 * DrmSessionEventListener and reports the stored error to it.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

public final class DrmErrorHolder implements ListenerEventDispatcher.Event {
    private final DefaultDrmSessionManager.MissingSchemeDataException error;

    public DrmErrorHolder(DefaultDrmSessionManager.MissingSchemeDataException missingSchemeDataException) {
        this.error = missingSchemeDataException;
    }

    @Override
    public final void sendTo(Object listener) {
        ((DrmSessionEventListener) listener).onDrmSessionManagerError(this.error);
    }
}
