package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * A request for the image at a source URI.
 */
public class ImageRequest2 {
    public final Uri sourceUri;
    public File sourceFile;

    public ImageRequest2(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    /** The local file the source URI's path names. */
    public synchronized File getFile() {
        if (sourceFile == null) {
            sourceFile = new File(sourceUri.getPath());
        }
        return sourceFile;
    }
}
