package unnamed;

import java.util.Map;

/**
 * Hears the events of one image request step: its start and how it ends, by request id and the
 * name of the step (the caller context).
 */
public interface RequestListener2 {
    void onStart(String requestId, String callerContext);

    void onSuccess(String requestId, String callerContext, Map extras);

    void onFailure(String requestId, String callerContext, Throwable error, Map extras);

    void onCancellation(String requestId, String callerContext, Map extras);

    /** Whether this listener wants the extras map for the request. */
    boolean requiresExtras(String requestId);
}
