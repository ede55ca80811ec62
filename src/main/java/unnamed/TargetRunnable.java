/*
 * Defers starting a target: run passes the stored target to the static ScheduledTarget.start, so
 * it can be posted to an executor or handler.
 */
package unnamed;

/**
 * Runnable that starts the given target.
 */
public class TargetRunnable implements Runnable {
    public final ScheduledTarget target;

    public TargetRunnable(ScheduledTarget target) {
        this.target = target;
    }

    @Override
    public void run() {
        ScheduledTarget.start(target);
    }
}
