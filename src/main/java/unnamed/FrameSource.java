package unnamed;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

/**
 * Keeps rendered frames of an animation, so that a frame is not drawn again while it is kept.
 * Each frame handed out is a reference of its own, which the caller closes.
 */
public interface FrameSource {
    /** A frame to show while the one at index is not ready, or null. */
    CloseableReference<Bitmap> getFallbackFrame(int index, int width, int height);

    /** The frame at index if that is the one kept, else null. */
    CloseableReference<Bitmap> getFrameIfMatch(int index);

    /** The frame kept for index, or null. */
    CloseableReference<Bitmap> getFrame(int index);

    /** Drops every kept frame. */
    void clear();

    /** Keeps a rendered frame. */
    void putFrame(int index, CloseableReference<Bitmap> bitmapReference, int animationFrameCount);

    /** Told of a frame that was rendered ahead of time. */
    void onPutFrame(int index, CloseableReference<Bitmap> bitmapReference, int animationFrameCount);

    boolean containsFrame(int index);
}
