package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A transformation that draws a blurred copy of a source bitmap into a destination bitmap. This
 * base only copies the source into the destination; subclasses do the blur.
 */
public abstract class BlurTransformationBase {

    public void blur(Bitmap dest, Bitmap source) {
        new Canvas(dest).drawBitmap(source, 0, 0, null);
    }
}
