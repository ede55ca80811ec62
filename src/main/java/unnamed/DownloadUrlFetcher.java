/*
 * Builds a media download URI for a storage reference and delivers it through a
 * TaskCompletionSource. The constructor checks the reference and prepares an UploadClient from the
 * storage settings. run sends a metadata request and takes the first download token from the
 * response. It then completes the source with a URI carrying alt=media and that token, or with
 * null when the request fails or returns no tokens.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

public class DownloadUrlFetcher implements Runnable {
    public DownloadReference reference;
    public UploadClient downloadTask;
    public TaskCompletionSource<Uri> taskSource;

    public DownloadUrlFetcher(DownloadReference downloadReference, TaskCompletionSource<Uri> taskCompletionSource) {
        Preconditions.checkNotNull(downloadReference);
        Preconditions.checkNotNull(taskCompletionSource);
        this.reference = downloadReference;
        this.taskSource = taskCompletionSource;
        // Rebuilds the reference with an empty path and compares the two paths; if they are equal,
        // this reference is the bucket root, which has no object to build a URL for.
        if (new DownloadReference(downloadReference.storageUri.buildUpon().path("").build(), downloadReference.storage).getPath().equals(downloadReference.getPath())) {
            throw new IllegalArgumentException("getDownloadUrl() is not supported at the root of the bucket.");
        }
        RequestConfig storage = this.reference.storage;
        Object lock = UploadClient.sharedLock;
        AppHandle app = storage.app;
        // Checks that the app is still active before its context is read for the client.
        app.verifyActive();
        Context context = app.context;
        AuthTokenProvider authTokenProvider = storage.getAuthProvider();
        long retryTime = storage.retryTimeMillis;
        this.downloadTask = new UploadClient(context, authTokenProvider, retryTime);
    }

    @Override
    public void run() {
        DownloadReference downloadReference = this.reference;
        StorageRequest request = new MetadataRequest(downloadReference.storageUri, downloadReference.storage.app);
        this.downloadTask.sendRequest(request, true);
        Uri downloadUri = null;
        if (request.isSuccess()) {
            String optString = request.getResultBody().optString("downloadTokens");
            if (!TextUtils.isEmpty(optString)) {
                // Tokens are comma separated and only the first is used; for "a,b" the token is
                // "a".
                String token = optString.split(",", -1)[0];
                Uri.Builder buildUpon = StorageRequest.getBaseUri(this.reference.storageUri).buildUpon();
                buildUpon.appendQueryParameter("alt", "media");
                buildUpon.appendQueryParameter("token", token);
                downloadUri = buildUpon.build();
            }
        }
        TaskCompletionSource<Uri> taskCompletionSource = this.taskSource;
        if (taskCompletionSource != null) {
            // completeTask receives the null URI when the request failed or returned no tokens;
            // the request decides how the task settles.
            request.completeTask(taskCompletionSource, downloadUri);
        }
    }
}
