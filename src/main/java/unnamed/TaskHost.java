package unnamed;

/**
 * Runs a component's bundle handling and keeps a log of labelled times (LockedTask,
 * DeferredInvocation); while it is busy, no log line is written.
 */
public abstract class TaskHost {
    public WmComponent component;
    public Listener listener;
    public LogManager logManager;

    public abstract boolean isBusy();

    /** Told when the component has handled a bundle. */
    public interface Listener {
        void onHandled();
    }

    /** Holds the log currently written to. */
    public static class LogManager {
        public Log currentLog;

        public LogManager(Log currentLog) {
            this.currentLog = currentLog;
        }
    }

    /** A log of labelled times. */
    public interface Log {
        void write(long timeMillis, String label);
    }
}
