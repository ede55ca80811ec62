package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

/**
 * No callbacks are overridden, so every event keeps the base behavior.
 */
public class MediaSessionCallback3 extends MediaSessionCompat.Callback {
    public MediaSessionCallback3(MediaSessionCompat mediaSessionCompat){
    }
}
