package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the storage service about the object at storageUri: the HTTP method it is sent
 * with, the address it goes to and the headers it carries.
 */
public abstract class StorageRequest {
    public final Uri storageUri;
    public final AppHandle app;
    public final Map<String, String> headers = new HashMap<>();

    public StorageRequest(@NonNull Uri storageUri, @NonNull AppHandle app) {
        this.storageUri = storageUri;
        this.app = app;
    }

    @NonNull
    public abstract String getHttpMethod();

    /** The address the request is sent to; the object's own address unless a request says otherwise. */
    @NonNull
    public Uri getUploadUri() {
        return storageUri;
    }
}
