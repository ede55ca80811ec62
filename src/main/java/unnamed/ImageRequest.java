package unnamed;

import android.net.Uri;

import com.facebook.imagepipeline.common.Priority;

import java.io.File;

/**
 * A request for the image at a source URI.
 */
public class ImageRequest {
    public final Uri sourceUri;
    public File sourceFile;
    /** The size the image is wanted at; null when any size will do. */
    public SizeHint sizeHint;
    /** A listener of this request alone, told after the pipeline's own listeners; may be null. */
    public RequestListener2 requestListener;
    /** The lowest level (by value) the request may be answered from. */
    public RequestLevel lowestPermittedRequestLevel = RequestLevel.FULL_FETCH;
    public boolean progressiveRenderingEnabled;
    public Priority priority = Priority.HIGH;

    public ImageRequest(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    /** The local file the source URI's path names. */
    public synchronized File getFile() {
        if (sourceFile == null) {
            sourceFile = new File(sourceUri.getPath());
        }
        return sourceFile;
    }

    /** Where a request may be answered from; a higher value stops nearer the memory caches. */
    public enum RequestLevel {
        FULL_FETCH(1),
        DISK_CACHE(2),
        ENCODED_MEMORY_CACHE(3),
        BITMAP_MEMORY_CACHE(4);

        public final int value;

        RequestLevel(int value) {
            this.value = value;
        }
    }
}
