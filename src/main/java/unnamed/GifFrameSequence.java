package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.facebook.imagepipeline.animated.base.AnimatedImage;
import com.facebook.imagepipeline.animated.base.AnimatedImageFrame;

/** The frames of a decoded animated image (a GIF), drawn one at a time onto its canvas. */
public class GifFrameSequence implements FrameBackend {

    public final AnimatedImage image;
    public final FrameInfo[] frames;
    /** The canvas the frames are placed on: the image's full size. */
    public final Rect bounds;
    public Bitmap frameBitmap;

    public GifFrameSequence(AnimatedImage image) {
        this.image = image;
        this.bounds = new Rect(0, 0, image.getWidth(), image.getHeight());
        this.frames = new FrameInfo[image.getFrameCount()];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = FrameInfo.of(image.getFrameInfo(i));
        }
    }

    /** Draws frame frameNumber at its place over what the canvas already holds. */
    public synchronized void drawFrame(int frameNumber, Canvas canvas) {
        AnimatedImageFrame frame = image.getFrame(frameNumber);
        try {
            int width = frame.getWidth();
            int height = frame.getHeight();
            if (width <= 0 || height <= 0) {
                return;
            }
            if (frameBitmap == null || frameBitmap.getWidth() < width || frameBitmap.getHeight() < height) {
                if (frameBitmap != null) {
                    frameBitmap.recycle();
                }
                frameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            frameBitmap.eraseColor(0);
            frame.renderFrame(width, height, frameBitmap);
            canvas.drawBitmap(frameBitmap, new Rect(0, 0, width, height),
                    new Rect(frame.getXOffset(), frame.getYOffset(), frame.getXOffset() + width, frame.getYOffset() + height), null);
        } finally {
            frame.dispose();
        }
    }
}
