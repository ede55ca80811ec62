/*
 * Loads the WebP transcoder implementation by reflection once, during class initialization; if
 * loading throws anything, sWebpTranscoder stays null.
 */
package unnamed;

import com.facebook.imagepipeline.nativecode.WebpTranscoder;

public class WebpTranscoderHolder {

  public static WebpTranscoder sWebpTranscoder;

  static {
    try {
      sWebpTranscoder =
          (WebpTranscoder) Class.forName("com.facebook.imagepipeline.nativecode.WebpTranscoderImpl")
              .newInstance();
    } catch (Throwable e) {
      // the native transcoder is optional
    }
  }
}
