package unnamed;

import android.graphics.BitmapFactory;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;

import java.io.Closeable;

/**
 * Encoded image bytes held through a pooled buffer reference. Each ImageSource owns its own
 * reference: closing it releases that reference, and clones share the buffer.
 */
public class ImageSource implements Closeable {
    public CloseableReference<PooledByteBuffer> bufferRef;
    /** The image's size in pixels once parseMetadata() has read it; -1 until then or if unreadable. */
    public int width = -1;
    public int height = -1;

    public ImageSource(CloseableReference<PooledByteBuffer> bufferRef) {
        AppUtils.checkArg(CloseableReference.isValid(bufferRef));
        this.bufferRef = bufferRef.clone();
    }

    /** A new reference to the buffer, which the caller closes; null once this source is closed. */
    public synchronized CloseableReference<PooledByteBuffer> getBufferRef() {
        return CloseableReference.cloneOrNull(bufferRef);
    }

    public synchronized boolean isValid() {
        return CloseableReference.isValid(bufferRef);
    }

    /** Reads the image's size from the header of its encoded bytes. */
    public void parseMetadata() {
        CloseableReference<PooledByteBuffer> ref = getBufferRef();
        if (ref == null) {
            return;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new PooledByteBufferInputStream(ref.get()), null, options);
            width = options.outWidth;
            height = options.outHeight;
        } finally {
            CloseableReference.closeSafely(ref);
        }
    }

    @Override
    public void close() {
        CloseableReference.closeSafely(bufferRef);
    }

    public static boolean isValidImage(ImageSource source) {
        return source != null && source.isValid();
    }

    /** A second source on the same buffer, or null if the source is null or closed. */
    public static ImageSource cloneOrNull(ImageSource source) {
        if (source == null) {
            return null;
        }
        CloseableReference<PooledByteBuffer> ref = source.getBufferRef();
        if (ref == null) {
            return null;
        }
        try {
            return new ImageSource(ref);
        } finally {
            CloseableReference.closeSafely(ref);
        }
    }

    /** Releases the source, if any (the same as closeSafely). */
    public static void release(ImageSource source) {
        closeSafely(source);
    }

    public static void closeSafely(ImageSource source) {
        if (source != null) {
            source.close();
        }
    }
}
