/*
 * Delivers a response to the user callback on the callback executor, checking again for
 * cancellation first.
 */
package unnamed;

import java.io.IOException;

import retrofit2.Response;

public class ResponseRunnable implements Runnable {
    public final ExecutorCallback executorCallback;
    public final Response response;

    public ResponseRunnable(ExecutorCallback executorCallback, Response response) {
        this.executorCallback = executorCallback;
        this.response = response;
    }

    @Override
    public void run() {
        // If the call was cancelled after the response arrived but before this ran, the callback
        // gets a failure with an IOException "Canceled" instead.
        if (!executorCallback.call.delegate.isCanceled()) {
            executorCallback.callback.onResponse(executorCallback.call, response);
        } else {
            executorCallback.callback.onFailure(executorCallback.call, new IOException("Canceled"));
        }
    }
}
