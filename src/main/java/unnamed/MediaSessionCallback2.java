/*
 * Handles play-from-URI by setting the extras' class loader and then making one call with no
 * arguments through the wrapped callback. The uri and extras are not passed further.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

public class MediaSessionCallback2<T extends SessionCallbackTarget> extends MediaSessionCallbackProxy<T> {
  @Override
  public void onPlayFromUri(Uri uri, Bundle extras) {
    MediaSessionCompat.ensureClassLoader(extras);
    ((MediaSessionCompat.a.c) this.callback).this$0$.j();
  }

  public MediaSessionCallback2(T config) {
    super(config);
  }
}
