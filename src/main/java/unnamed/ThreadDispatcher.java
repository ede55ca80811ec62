/*
 * Holds flags, listeners and handlers for dispatched work. Every instance uses one shared static
 * cached thread pool as its executor, and getMainLooper turns a failed looper lookup into null.
 */
package unnamed;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadDispatcher {

    /**
     * Shared by all instances; the pool reuses idle threads and creates new ones when none are
     * free.
     */
    public static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    public boolean cancelled;
    public List<ThreadListener> listeners;
    public RequestHandlerImpl requestHandler;
    public ResponseHandlerImpl responseHandler;

    public boolean cacheMemory = true;
    public boolean cacheDisk = true;
    public boolean closed;
    public ExecutorService executor;
    public boolean logEnabled = true;
    public boolean decodeEnabled = true;
    public boolean paused;
    public boolean debugEnabled = true;

    public ThreadDispatcher() {
        // Each new instance starts on the shared pool; replacing executor affects only this
        // instance.
        executor = cachedThreadPool;
    }

    // Returns null where no main looper can be obtained
    public Object getMainLooper() {
        try {
            return Looper.getMainLooper();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
