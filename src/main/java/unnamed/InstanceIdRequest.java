package unnamed;

import com.google.android.gms.tasks.Task;

import com.google.firebase.iid.InstanceIdResult;

/**
 * One request for an instance id token: the sender id and scope it is for, the token it replaces,
 * and the source that starts the request.
 */
public class InstanceIdRequest {
    public final Source instanceId;
    public final String senderId;
    public final String scope;
    public final String token;

    public InstanceIdRequest(Source instanceId, String senderId, String scope, String token) {
        this.instanceId = instanceId;
        this.senderId = senderId;
        this.scope = scope;
        this.token = token;
    }

    /** Starts the request for a sender id and scope. */
    public interface Source {
        Task<InstanceIdResult> startRequest(String senderId, String scope, String token);
    }
}
