/*
 * Media session callback that takes a session but keeps no reference to it and inherits every
 * default handler.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

public class MediaSessionCallback extends MediaSessionCompat.Callback {

    public MediaSessionCallback(MediaSessionCompat session) {
    }

}
