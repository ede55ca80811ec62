package unnamed;

import android.graphics.Rect;

/**
 * Builds a page layout from an image holder and the view rectangle.
 */
public interface LayoutFactory {
    PageLayout createLayout(ImageReferenceHolder images, Rect view);
}
