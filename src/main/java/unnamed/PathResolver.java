package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a media uri: a file: uri's path, a content: uri's data column in the media
 * store; any other uri (or one the store can't place) is returned as it is.
 */
public final class PathResolver {

    private PathResolver() {
    }

    public static String resolvePath(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (path != null) return path;
                }
            } catch (RuntimeException ignored) {
                // A provider without a data column keeps the uri as it is.
            }
        }
        return uri.toString();
    }

    public static String getPath(Context context, Uri uri) {
        return resolvePath(context, uri);
    }
}
