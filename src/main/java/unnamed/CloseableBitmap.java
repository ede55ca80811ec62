package unnamed;

import android.graphics.Bitmap;

/**
 * A decoded image that holds a single bitmap.
 */
public abstract class CloseableBitmap extends BaseHelper {
    public Bitmap bitmap;
}
