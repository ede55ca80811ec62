package unnamed;

import android.os.Handler;

/**
 * The bytes counted for one request, with the handler its progress is reported on.
 */
public final class TrafficStats {
    public final Handler handler;
    public final ResponseCallbacks request;
    public long bytes;

    public TrafficStats(Handler handler, ResponseCallbacks request) {
        this.handler = handler;
        this.request = request;
    }
}
