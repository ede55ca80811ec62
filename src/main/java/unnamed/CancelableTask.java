/*
 * Cancellation is a write to the caller's shared AtomicBoolean, and other holders of that flag
 * observe it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class CancelableTask extends TaskBase {
    public final AtomicBoolean cancelled;

    public CancelableTask(TaskOwner owner, AtomicBoolean cancelled) {

        this.cancelled = cancelled;
    }

    @Override
    public void cancel() {
        cancelled.set(true);
    }
}
