package unnamed;

import android.os.Bundle;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A component that handles bundles one at a time under its lock (LockedTask), and one of the parts
 * of a ZmComponent (ZmProviderFactory).
 */
public abstract class WmComponent {
    public final ReentrantLock lock = new ReentrantLock();

    public void acquireLock() {
        lock.lock();
    }

    /** Handles the bundle; true when it was handled. */
    public abstract Boolean handleBundle(Bundle bundle);
}
