/*
 * Tracks a volatile State and runs registered callbacks on their executors when the state changes.
 * Listeners registered while the state matches their expected state wait for the next change. All
 * others run at once. SHUTDOWN is final: once reached, setState ignores every later change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class StateNotifier {

	public ArrayList<CallbackEntry> listeners = new ArrayList<>();
	public volatile State state = State.IDLE;

	public void addListener(Runnable callback, Executor executor, State nextState) {
		Preconditions.checkNotNull(callback, "callback");
		Preconditions.checkNotNull(executor, "executor");
		Preconditions.checkNotNull(nextState, "source");
		CallbackEntry callbackEntry = new CallbackEntry(callback, executor);
		// If the state has already moved away from the one the caller expected, the callback runs
		// at once. Otherwise it is queued until the next change.
		if (state != nextState) {
			callbackEntry.executor.execute(callbackEntry.callback);
		} else {
			listeners.add(callbackEntry);
		}
	}

	public void setState(State newState) {
		Preconditions.checkNotNull(newState, "newState");
		// Calls with the same state, or any call after SHUTDOWN, change nothing and fire no
		// callbacks.
		if (state == newState || state == State.SHUTDOWN) return;
		state = newState;
		if (listeners.isEmpty()) return;
		// The list is swapped out before the loop, so callbacks that register listeners add to the
		// new list and each entry fires once.
		ArrayList<CallbackEntry> callbackEntries = listeners;
		listeners = new ArrayList<>();
		for (CallbackEntry entry : callbackEntries) {
			entry.executor.execute(entry.callback);
		}
	}

	public static final class CallbackEntry {

		public final Runnable callback;
		public final Executor executor;

		public CallbackEntry(Runnable callback, Executor executor) {
			this.callback = callback;
			this.executor = executor;
		}
	}
}
