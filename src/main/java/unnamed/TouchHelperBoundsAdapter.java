package unnamed;

import android.graphics.Rect;

/**
 * Reports the bounds of an item.
 */
public interface TouchHelperBoundsAdapter {
    void getBounds(Object item, Rect outBounds);
}
