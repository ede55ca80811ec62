/*
 * Caches at most one animation frame bitmap together with its index. Every read returns a clone of
 * the held reference, so each caller closes its own copy. The cache closes its copy when the frame
 * is replaced, cleared or released. All methods that touch the state are synchronized on the
 * instance.
 */
package unnamed;

import com.facebook.common.references.CloseableReference;
import android.graphics.Bitmap;

/**
 * 只保存一帧的简单 {@link FrameSource} 实现
 */

public class SingleFrameCache implements FrameSource {

    public CloseableReference<Bitmap> frame;
    /**
     * -1 means no frame is held; releaseFrame resets the index to it.
     */
    public int frameIndex = -1;

    @Override
    public synchronized CloseableReference<Bitmap> getFallbackFrame(int index, int width, int height) {
        // Returns a clone of whatever frame is held, whatever the index, and then releases the
        // cache's own copy. A second call therefore returns null.
        try {
            return CloseableReference.cloneOrNull(frame);
        } finally {
            releaseFrame();
        }
    }

    @Override
    public synchronized CloseableReference<Bitmap> getFrameIfMatch(int index) {
        if (frameIndex == index) {
            return CloseableReference.cloneOrNull(frame);
        }
        return null;
    }

    @Override
    public synchronized CloseableReference<Bitmap> getFrame(int index) {
        // The index is ignored; any held frame is returned.
        return CloseableReference.cloneOrNull(frame);
    }

    @Override
    public synchronized void clear() {
        releaseFrame();
    }


    @Override
    public synchronized void putFrame(int index, CloseableReference<Bitmap> bitmapReference, int animationFrameCount) {
        // When the incoming bitmap equals the held one, nothing changes, not even frameIndex.
        if (bitmapReference != null && frame != null) {
            if (bitmapReference.get().equals(frame.get())) {
                return;
            }
        }
        // The caller keeps ownership of bitmapReference and must still close it, because only a
        // clone is stored.
        CloseableReference.closeSafely(frame);  // 清除以前的副本，如果有的话
        frame = CloseableReference.cloneOrNull(bitmapReference);  // 保存参考的 COPY
        frameIndex = index;

    }

    @Override
    public void onPutFrame(int index, CloseableReference<Bitmap> bitmapReference, int animationFrameCount) {
    }

    @Override
    public synchronized boolean containsFrame(int index) {
        // True only when the index matches and the held reference has not been closed.
        return index == frameIndex && CloseableReference.isValid(frame);
    }

    public final synchronized void releaseFrame() {
        CloseableReference.closeSafely(frame);
        frame = null;
        frameIndex = -1;
    }
}
