/*
 * Specialises IndexedSource to Bitmap and declares nothing of its own.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback extends IndexedSource<Bitmap> { }
