package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * An intent handed to a service for processing, finished once the service is done with it.
 */
public final class ServiceWrapper {
    public final Intent intent;
    public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();

    public ServiceWrapper(Intent intent) {
        this.intent = intent;
    }

    /** Marks the intent processed; later calls do nothing. */
    public void finish() {
        completion.trySetResult(null);
    }
}
