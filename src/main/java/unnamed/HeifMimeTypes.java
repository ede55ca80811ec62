package unnamed;

import android.webkit.MimeTypeMap;

import java.util.Map;

/**
 * MIME type lookups for HEIF and HEIC images.
 */
public class HeifMimeTypes {
    public static final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

    // File extension to MIME type.
    public static final Map<String, String> mimeTypeAliases;

    static {
        MapBuilder.of("image/heif", "heif", "image/heic", "heic");
        // Keys are lowercase extensions without the dot.
        mimeTypeAliases = MapBuilder.of("heif", "image/heif", "heic", "image/heic");
    }

}
