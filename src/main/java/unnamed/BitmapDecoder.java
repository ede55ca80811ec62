/*
 * Declares decoding an image source into a reference-counted Bitmap with a given config, region
 * and color space.
 */
package unnamed;

import com.facebook.common.references.CloseableReference;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.Rect;

public interface BitmapDecoder {
    public CloseableReference<Bitmap> decode(
            ImageSource src,
            Bitmap.Config config,
            Rect region,
            ColorSpace colorSpace);

    /**
     * Adds a sample size to the same inputs.
     */
    public CloseableReference<Bitmap> decodeSampled(
            ImageSource src,
            Bitmap.Config config,
            Rect region,
            int sampleSize,
            ColorSpace colorSpace);
}
