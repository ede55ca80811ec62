package unnamed;

import android.graphics.BitmapFactory;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Encoded image bytes and the metadata read from them on demand (size, format, rotation), as the
 * sample-size helpers in AppUtils read them.
 */
public class EncodedImageData {
    public final byte[] bytes;
    public int width;
    public int height;
    public int rotationAngle;
    public ImageFormat imageFormat = ImageFormat.UNKNOWN;
    private boolean metadataRead;

    public EncodedImageData(byte[] bytes, int rotationAngle) {
        this.bytes = bytes;
        this.rotationAngle = rotationAngle;
    }

    public static boolean isValid(EncodedImageData image) {
        return image != null && image.bytes != null && image.bytes.length > 0;
    }

    /** Reads the size and format from the bytes once. */
    public synchronized void ensureMetadata() {
        if (metadataRead || !isValid(this)) return;
        metadataRead = true;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
        try {
            imageFormat = ImageFormatChecker.getImageFormat(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            imageFormat = ImageFormat.UNKNOWN;
        }
    }
}
