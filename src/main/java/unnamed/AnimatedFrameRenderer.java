/*
 * Renders one animation frame into a bitmap by rebuilding the canvas state that frame depends on.
 * renderFrame walks back from the requested frame to a point it can start from (a key frame, a
 * cached composite, or a frame whose full-canvas disposal leaves a blank canvas). It then replays
 * the frames in between, applying their blend and dispose rules and caching each composite, and
 * draws the target last. Frame data comes from frameSource cast to GifFrameSequence; frameCache
 * and clearPaint are shared by every step.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.facebook.common.references.CloseableReference;

public class AnimatedFrameRenderer {

  /**
   * Transparent fill in SRC mode, so drawing a rect with it replaces pixels with transparency
   * instead of blending over them.
   */
  public final Paint clearPaint;
  public final FrameBackend frameSource;
  public final FrameCache frameCache;

  public void renderFrame(int frameNumber, Bitmap canvasBitmap) {
    Canvas canvas = new Canvas(canvasBitmap);
    // Clears the bitmap in SRC mode so pixels from an earlier render cannot show through.
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
    int frameToRenderIdx;

    // Walk back to the closest frame the canvas can be rebuilt from, reusing a cached frame if possible
    findStart:
    if (!this.isKeyFrame(frameNumber)) {
      for (frameToRenderIdx = frameNumber - 1; 0 <= frameToRenderIdx; --frameToRenderIdx) {
        FrameInfo fi = ((GifFrameSequence)this.frameSource).frames[frameToRenderIdx];
        FrameInfo.DisposeMethod dispose = fi.dispose;
        FrameAction action;
        // Classifies how each earlier frame's disposal affects later frames: kept content is
        // REQUIRED, a full-canvas background disposal wipes everything (NOT_REQUIRED),
        // restore-to-previous leaves no trace (SKIP), and any other value stops the search
        // (ABORT).
        if (dispose == FrameInfo.DisposeMethod.DISPOSE_DO_NOT) {
          action = FrameAction.REQUIRED;
        } else if (dispose == FrameInfo.DisposeMethod.DISPOSE_TO_BACKGROUND) {
          action = this.coversCanvas(fi) ? FrameAction.NOT_REQUIRED : FrameAction.REQUIRED;
        } else if (dispose == FrameInfo.DisposeMethod.DISPOSE_TO_PREVIOUS) {
          action = FrameAction.SKIP;
        } else {
          action = FrameAction.ABORT;
        }

        switch (action) {
          case NOT_REQUIRED:
            // Replay starts after this frame because its disposal leaves a blank canvas; e.g.
            // target 5 with frame 3 covering the canvas starts replay at 4.
            frameToRenderIdx++;
            break findStart;
          case ABORT:
            // The index stays on this frame, so replay begins with it.
            break findStart;
          case REQUIRED: {
            FrameInfo frameInfo = ((GifFrameSequence)this.frameSource).frames[frameToRenderIdx];
            // A cached bitmap holds the composite after this frame was drawn but before its
            // disposal, so the disposal is re-applied here; the finally block releases the
            // reference even if drawing throws.
            CloseableReference<Bitmap> cachedFrame = this.frameCache.getFrame(frameToRenderIdx);
            if (cachedFrame != null) {
              try {
                canvas.drawBitmap(cachedFrame.get(), 0.0F, 0.0F, (Paint)null);
                if (frameInfo.dispose == FrameInfo.DisposeMethod.DISPOSE_TO_BACKGROUND) {
                  this.disposeRegion(canvas, frameInfo);
                }
              } finally {
                cachedFrame.close();
              }

              frameToRenderIdx++;
              break findStart;
            }

            // A key frame can be drawn onto the cleared canvas, so replay begins at it.
            if (this.isKeyFrame(frameToRenderIdx)) {
              break findStart;
            }
            break;
          }
          default:
            break;
        }
      }
      // Reached only when the backward scan ends without a break; replay then begins at frame 0.
      frameToRenderIdx = 0;
    } else {
      frameToRenderIdx = frameNumber;
    }


    int frameNum = frameToRenderIdx;

    while(frameNum < frameNumber) {
      FrameInfo frameInfo = ((GifFrameSequence)this.frameSource).frames[frameNum];

      // Restore-to-previous frames are not drawn, since their pixels are undone before the next
      // frame.
      if (frameInfo.dispose != FrameInfo.DisposeMethod.DISPOSE_TO_PREVIOUS) {
        FrameInfo toRender = ((GifFrameSequence)frameSource).frames[frameNum];
        // NO_BLEND frames replace their region, so it is cleared first instead of composited over.
        if(toRender.blend == FrameInfo.BlendMethod.NO_BLEND){
          this.disposeRegion(canvas,toRender);
        }
        ((GifFrameSequence)frameSource).drawFrame(frameNum,canvas);
        // Cached before disposal, which is why the cache-hit path above applies the disposal
        // itself.
        this.frameCache.putFrame(frameNum, canvasBitmap);


        if(toRender.dispose == FrameInfo.DisposeMethod.DISPOSE_TO_BACKGROUND){
          disposeRegion(canvas, toRender);
        }
      }
      frameNum++;
    }
    // The target frame is drawn without caching or disposal, so its full image stays in the
    // bitmap.
    FrameInfo toRenderLast =((GifFrameSequence)frameSource).frames[frameNumber];
    if(toRenderLast.blend == FrameInfo.BlendMethod.NO_BLEND) {
      disposeRegion(canvas,toRenderLast);
    }
    ((GifFrameSequence)frameSource).drawFrame(frameNumber,canvas);
  }

  public final void disposeRegion(Canvas canvas ,FrameInfo frame) {
    int x = frame.x;
    int y = frame.y;
    FrameInfo frm = frame;
    canvas.drawRect((float)x ,(float)y,(float)(x + frm.width),(float)(y + frm.height),this.clearPaint);
  }

  /**
   * Frame 0, or a frame that replaces the whole canvas, or one following a full-canvas background
   * disposal needs no earlier frames; idx must be a valid index.
   */
  public final boolean isKeyFrame(int idx) {
    if (idx == 0) {
     return true;
    } else {
      FrameBackend source = this.frameSource;
      FrameInfo current = ((GifFrameSequence)source).frames[idx];
      FrameInfo prev = ((GifFrameSequence)source).frames[idx - 1];
      return current.blend == FrameInfo.BlendMethod.NO_BLEND && this.coversCanvas(current) ? true : prev.dispose == FrameInfo.DisposeMethod.DISPOSE_TO_BACKGROUND && this.coversCanvas(prev);
    }
  }

  /**
   * Needs an exact match at the origin: with 100x80 bounds, a 100x80 frame at (0,0) passes, one at
   * (1,0) fails.
   */
  public final boolean coversCanvas(FrameInfo frame) {
    return frame.x == 0 && frame.y == 0 && frame.width == ((GifFrameSequence)this.frameSource).bounds.width() && frame.height == ((GifFrameSequence)this.frameSource).bounds.height();
  }

  /**
   * getFrame returns null on a miss; the caller closes any reference it receives.
   */
  public interface FrameCache {
    CloseableReference<Bitmap> getFrame(int index);

    void putFrame(int index, Bitmap frameBitmap);
  }

  public enum FrameAction {
    REQUIRED,
    NOT_REQUIRED,
    SKIP,
    ABORT;
  }

  public AnimatedFrameRenderer(FrameBackend frameSource, FrameCache frameCache) {
    this.frameSource = frameSource;
    this.frameCache = frameCache;
    this.clearPaint = new Paint();
    this.clearPaint.setColor(0);
    this.clearPaint.setStyle(Paint.Style.FILL);
    this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
  }

}
