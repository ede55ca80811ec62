package unnamed;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

import java.util.List;

/** The parts an ImageReferenceHolder is built from: the source and its decoded bitmaps. */
public class ImagePipelineRequest {
    public ImageSource source;
    public int level;
    public CloseableReference<Bitmap> bitmapRef;
    public List<CloseableReference<Bitmap>> bitmapRefs;
}
