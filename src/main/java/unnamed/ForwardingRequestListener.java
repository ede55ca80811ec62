/*
 * Fans each request event out to a list of RequestListener2 instances, calling them one after
 * another in list order. Both constructors copy the given listeners into a fresh list and drop
 * null entries, so the forwarding loops need no null checks. requiresExtras is true as soon as one
 * listener wants extras.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Tells every listener it holds of each request event, in the order they were given.
 */
public class ForwardingRequestListener implements RequestListener2 {
    /**
     * Holds no nulls, in the order the constructor was given; for example (a, null, b) gives [a,
     * b].
     */
    public final List<RequestListener2> listeners;

    public ForwardingRequestListener(Collection<RequestListener2> listeners) {
        this.listeners = new ArrayList<>();
        for (RequestListener2 listener : listeners) {
            if (listener != null) {
                this.listeners.add(listener);
            }
        }
    }

    public ForwardingRequestListener(RequestListener2... listeners) {
        this.listeners = new ArrayList<>();
        for (RequestListener2 listener : listeners) {
            if (listener != null) {
                this.listeners.add(listener);
            }
        }
    }

    @Override
    public void onStart(String requestId, String callerContext) {
        // If one listener throws, the listeners after it are not told of this event.
        for (RequestListener2 listener : listeners) {
            listener.onStart(requestId, callerContext);
        }
    }

    @Override
    public void onSuccess(String requestId, String callerContext, Map extras) {
        for (RequestListener2 listener : listeners) {
            listener.onSuccess(requestId, callerContext, extras);
        }
    }

    @Override
    public void onFailure(String requestId, String callerContext, Throwable error, Map extras) {
        for (RequestListener2 listener : listeners) {
            listener.onFailure(requestId, callerContext, error, extras);
        }
    }

    @Override
    public void onCancellation(String requestId, String callerContext, Map extras) {
        for (RequestListener2 listener : listeners) {
            listener.onCancellation(requestId, callerContext, extras);
        }
    }

    @Override
    public boolean requiresExtras(String requestId) {
        for (RequestListener2 listener : listeners) {
            // Stops at the first listener that answers true, so later listeners are not asked.
            if (listener.requiresExtras(requestId)) {
                return true;
            }
        }
        // An empty list, or one where no listener asks, means no extras are needed.
        return false;
    }
}
