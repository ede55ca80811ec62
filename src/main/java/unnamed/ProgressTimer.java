/*
 * Adds up the time between each start and stop in elapsedMillis, using
 * SystemClock.elapsedRealtime, a clock that keeps counting through sleep. startedAt holds the
 * start of the open interval, or -1 when stopped. getElapsedMillis adds that open interval without
 * closing it.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

/**
 * Measures how long the reader has spent on a page: time counts only while running; cancel stops
 * it for good.
 */
public class ProgressTimer {
    public final Context context;
    public long elapsedMillis;
    public long startedAt = -1;
    public boolean cancelled;

    public ProgressTimer(Context context, boolean running) {
        this.context = context.getApplicationContext();
        setRunning(running);
    }

    public void setRunning(boolean running) {
        if (cancelled) return;
        if (running && startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        } else if (!running && startedAt >= 0) {
            // Started at 1000 and stopped at 4000, this adds 3000; setting startedAt back to -1
            // makes a second stop add nothing.
            elapsedMillis += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    public boolean isRunning() {
        return startedAt >= 0;
    }

    public long getElapsedMillis() {
        return elapsedMillis + (startedAt >= 0 ? SystemClock.elapsedRealtime() - startedAt : 0);
    }

    public void cancel() {
        setRunning(false);
        cancelled = true;
    }
}
