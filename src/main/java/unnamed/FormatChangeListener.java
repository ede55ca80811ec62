/*
 * Callback contract for media and surface format changes and for released frames with a nanosecond
 * time, plus a readiness query.
 */
package unnamed;

import android.media.MediaFormat;
import android.view.Surface;

public interface FormatChangeListener {
    void onFormatChanged(MediaFormat prevFormat, MediaFormat newFormat);
    boolean isReady();
    void onSurfaceFormatChanged(Surface surface, MediaFormat prevFormat, MediaFormat newFormat);
    void onFrameReleased(Frame frame, long freeTimeNano);
}
