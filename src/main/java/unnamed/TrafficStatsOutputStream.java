/*
 * Output stream that discards written data and only counts bytes, grouping the counts by the key
 * last passed to onEvent. Every write overload forwards just a length to addBytes, which adds it
 * to the current key's TrafficStats and to a running total.
 */
package unnamed;

import android.os.Handler;

import androidx.annotation.NonNull;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class TrafficStatsOutputStream extends OutputStream implements ExceptionLogger {

    public final Handler handler;
    public final Map<ResponseCallbacks, TrafficStats> statsByKey = new HashMap<>();
    public ResponseCallbacks currentKey;
    public TrafficStats currentStats;
    public int totalBytes;

    public TrafficStatsOutputStream(Handler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void onEvent(ResponseCallbacks key) {
        currentKey = key;
        // Switching keys reuses the stats already kept for that key, or leaves none so that the
        // next write creates them.
        currentStats = key == null ? null : statsByKey.get(key);
    }

    @Override
    public void write(@NonNull byte[] b) {
        addBytes(b.length);
    }

    @Override
    public void write(@NonNull byte[] b, int off, int len) {
        addBytes(len);
    }

    @Override
    public void write(int b) {
        addBytes(1);
    }

    public void addBytes(long numBytes) {
        if (currentStats == null) {
            currentStats = new TrafficStats(handler, currentKey);
            statsByKey.put(currentKey, currentStats);
        }
        currentStats.bytes += numBytes;
        // The compound assignment narrows the long sum back to int.
        totalBytes += numBytes;
    }
}
