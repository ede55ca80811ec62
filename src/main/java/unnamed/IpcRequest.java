package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One request sent over a messenger connection: its id (the message's arg1, which the reply
 * carries back), its message code, its data and the task that ends with the reply or the failure.
 */
public final class IpcRequest {
    public final int requestId;
    public final int what;
    public final Bundle data;
    private final boolean oneWay;
    public final TaskCompletionSource<Bundle> result = new TaskCompletionSource<>();

    public IpcRequest(int requestId, int what, Bundle data, boolean oneWay) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
        this.oneWay = oneWay;
    }

    /** Whether the service sends no reply to this request. */
    public boolean isOneWay() {
        return oneWay;
    }

    public Task<Bundle> getTask() {
        return result.getTask();
    }

    /** Ends the request with the given failure code and message. */
    public void fail(int code, String message) {
        result.trySetException(new IllegalStateException("IPC request " + requestId + " failed (" + code + "): " + message));
    }

    @Override
    public String toString() {
        return "Request { what=" + what + " id=" + requestId + " oneWay=" + oneWay + "}";
    }
}
