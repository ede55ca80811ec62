/*
 * A DRM session fixed in the error state: it always reports STATE_ERROR, returns the non-null
 * exception it was built with, and has no media crypto.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSession;

/** Error state {@link DrmSession}. */
public final class ErrorDrmSession<T extends DrmMediaCrypto> implements DrmSession<T> {

  public final DrmSession.DrmSessionException error;

  public ErrorDrmSession(DrmSession.DrmSessionException error) {
    if (error == null) {
      throw new NullPointerException();
    }
    this.error = error;
  }

  @Override
  public int getState() {
    return STATE_ERROR;
  }

  @Override
  public DrmSession.DrmSessionException getError() {
    return error;
  }

  @Override
  public T getMediaCrypto() {
    return null;
  }

}
