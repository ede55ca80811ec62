/*
 * A POST storage request that carries its own upload URI and sets the resumable-upload protocol
 * headers with the query command, which asks for an upload session's status rather than sending
 * data.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

public class ResumableUploadRequest extends StorageRequest {
    public final Uri uploadUri;

    public ResumableUploadRequest(@NonNull Uri storageUri, @NonNull AppHandle app, @NonNull Uri uploadUri) {
        super(storageUri, app);
        this.uploadUri = uploadUri;
        headers.put("X-Goog-Upload-Protocol", "resumable");
        headers.put("X-Goog-Upload-Command", "query");
    }

    @NonNull
    @Override
    public Uri getUploadUri() {
        return uploadUri;
    }

    @NonNull
    @Override
    public String getHttpMethod() {
        return "POST";
    }
}
