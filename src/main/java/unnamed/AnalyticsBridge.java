package unnamed;

import android.os.Bundle;

/**
 * The bridge through which analytics passes messages on to its listeners.
 */
public final class AnalyticsBridge {
    private AnalyticsBridge() {
    }

    /** Receives the bridge's messages: an id and its extras. */
    public interface MessageListener {
        void onMessage(int id, Bundle extras);
    }
}
