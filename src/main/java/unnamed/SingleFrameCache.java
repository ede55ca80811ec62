package unnamed;

import android.graphics.Bitmap;

/**
 * 只保存一帧的简单 {@link FrameSource} 实现
 */

public class SingleFrameCache implements FrameSource {

    public DecodeResult<Bitmap> frame;
    /**
     * -1 means no frame is held.
     */
    public int frameIndex = -1;

    @Override
    public synchronized DecodeResult<Bitmap> getFallbackFrame(int index, int width, int height) {
        // Returns a copy, then always releases the held frame, so later lookups return null until
        // putFrame.
        try {
            return DecodeResult.cloneOrNull(frame);
        } finally {
            releaseFrame();
        }
    }

    @Override
    public synchronized DecodeResult<Bitmap> getFrameIfMatch(int index) {
        // Matches the index here, whereas getFrame ignores the index.
        if (frameIndex == index) {
            return DecodeResult.cloneOrNull(frame);
        }
        return null;
    }

    @Override
    public synchronized DecodeResult<Bitmap> getFrame(int index) {
        return DecodeResult.cloneOrNull(frame);
    }

    @Override
    public synchronized void clear() {
        releaseFrame();
    }


    @Override
    public synchronized void putFrame(int index, DecodeResult<Bitmap> bitmapReference, int animationFrameCount) {
        // If the same bitmap is already held, this returns early and frameIndex keeps its old
        // value.
        if (bitmapReference != null && frame != null) {
            if (bitmapReference.get().equals(frame.get())) {
                return;
            }
        }
        DecodeResult.closeSafely(frame);  // 清除以前的副本，如果有的话
        frame = DecodeResult.cloneOrNull(bitmapReference);  // 保存参考的 COPY
        frameIndex = index;

    }

    @Override
    public void onPutFrame(int index, DecodeResult<Bitmap> bitmapReference, int animationFrameCount) {
    }

    @Override
    public synchronized boolean containsFrame(int index) {
        // Requires both a matching index and a valid reference.
        return index == frameIndex && DecodeResult.isValid(frame);
    }

    public final synchronized void releaseFrame() {
        DecodeResult.closeSafely(frame);
        frame = null;
        frameIndex = -1;
    }
}
