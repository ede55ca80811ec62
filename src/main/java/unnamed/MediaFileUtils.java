/*
 * Plain and scheme-less uris are read straight from the file system, and any other scheme is read
 * through the content resolver's asset file descriptor.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.File;

/**
 * Sizes of media files behind uris, in bytes; 0 when the file can't be read.
 */
public final class MediaFileUtils {

    private MediaFileUtils() {
    }

    public static long getFileSize(Context context, Uri uri) {
        if (uri == null) return 0;
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return file.exists() ? file.length() : 0;
        }
        try (AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            // A length of AssetFileDescriptor.UNKNOWN_LENGTH (-1) becomes 0, so the result is
            // never negative.
            return descriptor == null ? 0 : Math.max(descriptor.getLength(), 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
