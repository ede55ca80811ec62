package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.io.IOException;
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

    /** The HTTP status of the last send (0 before a response came back). */
    public int resultCode;
    /** The JSON body of the last response; empty when it had none. */
    public JSONObject resultBody = new JSONObject();
    /** Why the last send failed before a response came back, or null. */
    public Exception exception;

    /** True when the service answered with a 2xx status. */
    public boolean isSuccess() {
        return exception == null && resultCode >= 200 && resultCode < 300;
    }

    public JSONObject getResultBody() {
        return resultBody;
    }

    /** The object's own address, without query or fragment. */
    @NonNull
    public static Uri getBaseUri(@NonNull Uri storageUri) {
        return storageUri.buildUpon().clearQuery().fragment(null).build();
    }

    /** Completes the source with result when the request succeeded, otherwise with its error. */
    public <T> void completeTask(TaskCompletionSource<T> source, T result) {
        if (isSuccess()) {
            source.trySetResult(result);
        } else if (exception != null) {
            source.trySetException(exception);
        } else {
            source.trySetException(new IOException("The storage service answered " + resultCode + " for " + getUploadUri()));
        }
    }
}
