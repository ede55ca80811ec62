package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * A request for the image at a source URI.
 */
public class ImageRequest2 {
    public final Uri sourceUri;
    public File sourceFile;
    /** The size the image is wanted at; null when any size will do. */
    public SizeHint sizeHint;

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
