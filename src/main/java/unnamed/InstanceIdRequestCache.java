/*
 * Deduplicates instance-id requests: calls for the same sender id and scope made while one is
 * pending share a single Task. onRequestComplete drops the entry, so a later call starts a new
 * request. All map access holds this object's lock.
 */
package unnamed;

import android.util.Log;
import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import java.util.Map;
import java.util.concurrent.Executor;

public final class InstanceIdRequestCache {
    public final Executor executor;
    public final Map<Pair<String, String>, Task<InstanceIdResult>> pendingRequests = new CollectionArrayMap<>();

    public InstanceIdRequestCache(Executor executor) {
        this.executor = executor;
    }

    public final synchronized Task<InstanceIdResult> joinOrStartRequest(String senderId, String scope, InstanceIdRequest request) {
        Pair<String, String> key = new Pair<>(senderId, scope);
        Task<InstanceIdResult> ongoingRequest = pendingRequests.get(key);
        if (ongoingRequest != null) {
            if (Log.isLoggable("FirebaseInstanceId", 3)) {
                // The capacities are the prefix lengths plus the key text: 29 for "Joining ongoing
                // request for: " here, and 24 for "Making new request for: " below.
                StringBuilder builder = new StringBuilder(29 + String.valueOf(key).length());
                builder.append("Joining ongoing request for: ").append(String.valueOf(key));
                Log.d("FirebaseInstanceId", builder.toString());
            }
            return ongoingRequest;
        }

        if (Log.isLoggable("FirebaseInstanceId", 3)) {
            StringBuilder builder = new StringBuilder(24 + String.valueOf(key).length());
            builder.append("Making new request for: ").append(String.valueOf(key));
            Log.d("FirebaseInstanceId", builder.toString());
        }

        // The continuation runs on the executor and carries the key, so completion can remove this
        // exact entry.
        Task<InstanceIdResult> result = request.instanceId.startRequest(request.senderId, request.scope, request.token).continueWithTask(executor, new RequestCompletion(this, key));
        pendingRequests.put(key, result);
        return result;
    }

    /**
     * Removes under the same lock as joinOrStartRequest, and returns the task unchanged, so
     * callers see its original result or failure.
     */
    public final Task onRequestComplete(Pair key, Task task) throws Exception {
        synchronized (this) {
            pendingRequests.remove(key);
        }
        return task;
    }
}
