package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Reads the metadata of the object at storageUri (its JSON description, with its download tokens).
 */
public class MetadataRequest extends StorageRequest {
    public MetadataRequest(@NonNull Uri storageUri, @NonNull AppHandle app) {
        super(storageUri, app);
    }

    @NonNull
    @Override
    public String getHttpMethod() {
        return "GET";
    }
}
