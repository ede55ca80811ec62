/*
 * A Callable that, when run, writes its stored time and label to the owner's current log unless
 * the owner reports being busy.
 */
package unnamed;

import java.util.concurrent.Callable;

public class DeferredInvocation
        implements Callable {
    public final TaskHost owner;
    public final long timeMillis;
    public final String label;

    public DeferredInvocation(TaskHost owner, long timeMillis, String label) {
        this.owner = owner;
        this.timeMillis = timeMillis;
        this.label = label;
    }

    @Override
    public Object call()
            throws Exception {
        // When the owner is busy, nothing is written and no error is raised; the call returns null
        // in both cases.
        if (!this.owner.isBusy()) {
            this.owner.logManager.currentLog
                    .write(this.timeMillis, this.label);
        }
        return null;
    }
}
