package unnamed;

/** Something scheduled to start later (TargetRunnable starts it when it runs). */
public abstract class ScheduledTarget {
    public abstract void start();

    public static void start(ScheduledTarget target) {
        target.start();
    }
}
