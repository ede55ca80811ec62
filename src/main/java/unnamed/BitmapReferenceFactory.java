package unnamed;

import com.facebook.common.references.CloseableReference;
import android.graphics.Bitmap;

/**
 * A factory for creating a bitmap reference.
 */
public abstract class BitmapReferenceFactory {
    /**
     * Creates a bitmap reference of the given size and config.
     *
     * @param imageWidth        the image width
     * @param imageHeight       the image height
     * @param bitmapConfig      the bitmap config
     * @return  a result holding the bitmap reference
     */
    public abstract CloseableReference<Bitmap> createBitmapReference(
            int imageWidth, int imageHeight, Bitmap.Config bitmapConfig);
}
