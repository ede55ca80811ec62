/*
 * Casts the given object to a platform MediaController and returns its transport controls.
 */
package unnamed;

import android.media.session.MediaController;

public class MediaControllerHelper {

  public static Object getTransportControls(Object mediaController) {
    return ((MediaController) mediaController).getTransportControls();
  }
}
