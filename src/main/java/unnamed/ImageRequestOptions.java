/*
 * Transition options for drawables. setCornerRadius replaces the transition factory with a
 * DrawableTransform built from the corner value and returns the same object so calls can be
 * chained.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class ImageRequestOptions extends TransitionOptions<ImageRequestOptions, Drawable> {

    public ImageRequestOptions setCornerRadius(final int corners) {
        DrawableTransform transform = new DrawableTransform(corners, false);
        Preconditions.checkNotNull(transform, "Argument must not be null");
        transitionFactory = transform;
        return this;
    }
}
