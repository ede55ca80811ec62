/*
 * An ImageListener in which every callback does nothing. The shared NO_OP instance fills any slot
 * that needs a listener, and subclasses can override only the callbacks they need.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public class NoOpControllerListener<INFO> implements ImageListener<INFO> {
    public static final ImageListener<Object> NO_OP = new NoOpControllerListener<>();

    @Override
    public void onFailure(String id, Throwable throwable) {
    }

    @Override
    public void onFinalImageSet(String id, INFO imageInfo) {
    }

    @Override
    public void onFinalImageSetAnimated(String id, INFO imageInfo, Animatable animatable) {
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
    }

    @Override
    public void onSubmit(String id) {
    }

}
