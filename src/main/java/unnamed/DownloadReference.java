package unnamed;

import android.net.Uri;

/**
 * A reference to one object in a storage service.
 */
public class DownloadReference {
    public Uri storageUri;
    public RequestConfig storage;

    public DownloadReference() {
    }

    public DownloadReference(Uri storageUri, RequestConfig storage) {
        this.storageUri = storageUri;
        this.storage = storage;
    }

    /** The object's path in its bucket ("" at the bucket's root). */
    public String getPath() {
        String path = storageUri.getPath();
        return path != null ? path : "";
    }
}
