/*
 * Callbacks for the stages of an image request, keyed by an id: submission, intermediate results
 * or failures, and the final image or failure.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public interface ImageListener<INFO> {

  void onSubmit(String id);

  void onFinalImageSet(String id, INFO imageInfo);

  void onFinalImageSetAnimated(String id, INFO imageInfo, Animatable anim);

  void onFailure(String id, Throwable throwable);

  void onIntermediateImageSet(String id, Object imageInfo);

  void onIntermediateImageFailed(String id, Throwable throwable);
}
