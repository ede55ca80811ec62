package unnamed;

import android.widget.ImageView;

/**
 * A target that shows loaded resources in an image view; transitions can change its image.
 */
public abstract class ImageViewTarget extends ViewTarget implements Transition.ViewAdapter {
    public ImageViewTarget(ImageView view) {
        super(view);
    }
}
