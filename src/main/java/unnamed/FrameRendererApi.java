package unnamed;

import android.graphics.Bitmap;

/** Draws an animation's frames into bitmaps. */
public interface FrameRendererApi {

    /** Draws frame frameToDraw into bitmap; false when it could not be drawn. */
    boolean renderFrame(int frameToDraw, Bitmap bitmap);
}
