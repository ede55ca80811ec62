package unnamed;

import android.widget.ImageView;

/**
 * A target that shows loaded resources in an image view.
 */
public abstract class ImageTarget {
    public final ImageView view;

    public ImageTarget(ImageView view) {
        this.view = view;
    }

    /** Shows the loaded resource in the image view. */
    public abstract void displayResource(Object resource);
}
