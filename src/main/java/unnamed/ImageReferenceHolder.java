/*
 * Keeps a required image source plus optional single and list bitmap references, which are copied
 * from a pipeline request or left null. All of them are released together in close.
 */
package unnamed;

import com.facebook.common.references.CloseableReference;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.util.List;

/** Holds the decoded bitmap references of an image source. */
public class ImageReferenceHolder {
  @Nullable public CloseableReference<Bitmap> closeableImage;
  @Nullable public List<CloseableReference<Bitmap>> closeableImages;
  public final ImageSource source;


  public ImageReferenceHolder(ImagePipelineRequest imagePipelineRequest) {
    // The source is required, and the bitmap references are taken through CloseableReference copies.
    ImageSource requestSource = imagePipelineRequest.source;
    AppUtils.checkNotNull(requestSource);
    source = requestSource;
    int level = imagePipelineRequest.level;
    // cloneOrNull gives this holder its own references, so closing them here does not release the
    // request's. A null input stays null.
    closeableImage = CloseableReference.cloneOrNull(imagePipelineRequest.bitmapRef);
    closeableImages = CloseableReference.cloneOrNull(imagePipelineRequest.bitmapRefs);
  }

  /**
   * This form keeps both references null; a null source throws NullPointerException.
   */
  public ImageReferenceHolder(ImageSource imageSource) {
    if (imageSource == null) {
      throw new NullPointerException();
    }
    source = imageSource;
  }

  /**
   * The fields are nulled after closing, so a repeated close does nothing.
   */
  public synchronized void close() {
    CloseableReference.closeSafely(closeableImage);
    closeableImage = null;
    CloseableReference.closeSafely((Iterable<? extends CloseableReference<?>>) closeableImages);
    closeableImages = null;
  }
}
