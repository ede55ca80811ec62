/*
 * Builds an UploadClient from a reference's config when constructed; run then creates an upload
 * task for the reference's target, hands it to that client and starts it with the given completion
 * source.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ProfileUploadTask implements Runnable {
    public DownloadReference reference;
    public TaskCompletionSource<Void> completionSource;
    public UploadClient client;

    public ProfileUploadTask(DownloadReference downloadReference, TaskCompletionSource<Void> taskCompletionSource) {
        // Both arguments are required: a null throws NullPointerException before any client is
        // built.
        Preconditions.checkNotNull(downloadReference);
        Preconditions.checkNotNull(taskCompletionSource);
        this.reference = downloadReference;
        this.completionSource = taskCompletionSource;
        RequestConfig config = this.reference.config;
        Object obj = UploadClient.sharedObject;
        AppHandle appHandle = config.app;
        // The app is initialized before its context is read for the client.
        appHandle.initialize();
        Context context = appHandle.context;
        AuthTokenProvider authProvider = config.getAuthProvider();
        long timeout = config.timeout;
        this.client = new UploadClient(context, authProvider, timeout);
    }

    @Override
    public void run() {
        DownloadReference downloadReference = this.reference;
        UploadTask uploadTask = new UploadTaskImpl(downloadReference.target, downloadReference.config.app);
        this.client.upload(uploadTask, true);
        uploadTask.start(this.completionSource, null);
    }
}
