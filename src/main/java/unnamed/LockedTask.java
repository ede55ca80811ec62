/*
 * Hands a bundle to the host's component while holding that component's lock. If the component
 * reports the bundle handled, the host's listener is told after the lock is released in finally.
 */
package unnamed;

import android.os.Bundle;

public final class LockedTask implements Runnable {
	public final TaskHost owner;

	public final Bundle args;

	public LockedTask(TaskHost owner, Bundle args) {
		this.owner = owner;
		this.args = args;
	}

	@Override
	public final void run() {
		TaskHost host = owner;
		Bundle bundle = args;
		WmComponent component = host.component;
		Boolean handled;
		try {
			component.acquireLock();
			handled = component.handleBundle(bundle);
		} finally {
			component.lock.unlock();
		}
		if (handled.booleanValue()) {
			host.listener.onHandled();
		}
	}
}
