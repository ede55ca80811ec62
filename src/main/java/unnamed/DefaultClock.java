package unnamed;

import android.os.SystemClock;

/** The device's clock as the player reads it. */
public class DefaultClock implements ProviderFactory {

    /** Milliseconds since boot, counting deep sleep. */
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
