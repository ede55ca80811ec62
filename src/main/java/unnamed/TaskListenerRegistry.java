package unnamed;

import android.app.Activity;
import android.os.Build;

import com.google.android.gms.common.internal.Preconditions;

import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/** A generic registry for listeners listening to task events. */
public class TaskListenerRegistry<ListenerTypeT, ResultT extends TaskHelper.ResultState> {
    /**
     * The concurrent queue allows iteration in notifyListeners without the lock. The executor map
     * is a plain HashMap, so its changes happen under task.syncObject.
     */
    public final Queue<ListenerTypeT> listeners;
    public final HashMap<ListenerTypeT, ListenerExecutor> listenerExecutors;
    public TaskHelper<ResultT> task;
    public int mask;
    public Notifier<ListenerTypeT, ResultT> notifier;

    public TaskListenerRegistry(TaskHelper<ResultT> task, int mask, Notifier<ListenerTypeT, ResultT> notifier) {
        listeners = new ConcurrentLinkedQueue<>();
        listenerExecutors = new HashMap<>();
        this.task = task;
        this.mask = mask;
        this.notifier = notifier;
    }

    /**
     * Runs the given listener immediately if the task is complete, or stores it to be ran in the
     * future.
     *
     * @param activity Activity that scopes the listener; may be null.
     * @param executor Will execute the listener.
     * @param listener The listener to register.
     */
    public void addListener(Activity activity, Executor executor, ListenerTypeT listener) {
        Preconditions.checkNotNull(listener);

        boolean completed;
        ListenerExecutor listenerExecutor;
        // Completion is checked and the listener registered under the task's lock.
        synchronized (task.syncObject) {
            // The mask selects which task states count as done for this registry. Any set bit in
            // common means the listener fires straight away.
            completed = (task.state & mask) != 0;
            listeners.add(listener);
            listenerExecutor = new ListenerExecutor(executor);
            listenerExecutors.put(listener, listenerExecutor);
            if (activity != null) {
                int sdkInt = Build.VERSION.SDK_INT;
                // A destroyed activity is rejected. A live one unregisters the listener when it
                // stops.
                Preconditions.checkArgument(!activity.isDestroyed(), "Activity is already destroyed!");
                ActivityScopedListeners.INSTANCE.register(activity, listener, () -> {
                    this.removeListener(listener);
                });
            }
        }

        // The immediate notification runs outside the lock on the listener's own executor, which
        // avoids running user code while the lock is held.
        if (completed) {
            ResultT result = task.getResult();
            listenerExecutor.execute(new DispatchRunnable(this, listener, result));
        }
    }

    public void notifyListeners() {
        if ((task.state & mask) != 0) {
            ResultT result = task.getResult();
            // Listeners without an executor entry were removed while iteration ran and are
            // skipped.
            for (ListenerTypeT listener : listeners) {
                ListenerExecutor listenerExecutor;
                synchronized (task.syncObject) {
                    listenerExecutor = listenerExecutors.get(listener);
                }
                if (listenerExecutor != null) {
                    listenerExecutor.execute(new DispatchRunnable(this, listener, result));
                }
            }
        }
    }

    public void removeListener(ListenerTypeT listener) {
        Preconditions.checkNotNull(listener);
        synchronized (task.syncObject) {
            listenerExecutors.remove(listener);
            listeners.remove(listener);
            ActivityScopedListeners.INSTANCE.unregister(listener);
        }
    }

    public interface Notifier<ListenerTypeT, ResultT> {
        void onNotify(ListenerTypeT listener, ResultT result);
    }
}
