/*
 * Shows a loaded image by casting each resource to a Bitmap and setting it on the wrapped
 * ImageView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapViewTarget extends ImageTarget {
  public BitmapViewTarget(ImageView view) {
    super(view);
  }

  @Override
  public void displayResource(Object resource) {
    Bitmap bitmap = (Bitmap) resource;
    this.view.setImageBitmap(bitmap);
  }
}
