/*
 * Runs runnables on an executor in the order they were queued. Each enqueue adds to the deque and
 * posts one executor task. Each task polls the head, so a runnable removed before it runs is
 * skipped.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Hands runnables over to an executor in the order they come; one removed before its turn is
 * dropped.
 */
public class HandoffQueue {
    public final Executor executor;
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public HandoffQueue(Executor executor) {
        this.executor = executor;
    }

    public void enqueue(Runnable runnable) {
        synchronized (pending) {
            pending.add(runnable);
        }
        // The task runs whatever is at the head when it executes, not necessarily the runnable
        // just added. For example, enqueue A, enqueue B, remove A: the first task runs B and the
        // second finds nothing.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Runnable next;
                synchronized (pending) {
                    next = pending.poll();
                }
                // Null when remove has left fewer queued runnables than posted tasks.
                if (next != null) {
                    next.run();
                }
            }
        });
    }

    public void remove(Runnable runnable) {
        synchronized (pending) {
            pending.remove(runnable);
        }
    }
}
