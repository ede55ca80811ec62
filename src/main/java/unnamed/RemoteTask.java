package unnamed;

/**
 * A unit of work run against a bound Play Core service once its connection is ready; the holder is
 * the task that the call's result completes, if any.
 */
public abstract class RemoteTask implements Runnable {
    public final TaskHolder holder;

    public RemoteTask() {
        this.holder = null;
    }

    public RemoteTask(TaskHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        execute();
    }

    /** The remote call itself. */
    public abstract void execute();
}
