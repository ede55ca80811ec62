package unnamed;

/**
 * Runs on the active resources' monitor thread: waits for each active resource that was garbage
 * collected and cleans up its reference, until the active resources are shut down.
 */
public final class ResourceQueueMonitor implements Runnable {
    public final ActiveResources activeResources;

    public ResourceQueueMonitor(ActiveResources activeResources) {
        this.activeResources = activeResources;
    }

    @Override
    public void run() {
        while (!activeResources.shutdown) {
            try {
                ActiveResources.ResourceWeakReference ref =
                        (ActiveResources.ResourceWeakReference) activeResources.resourceQueue.remove();
                activeResources.cleanupReference(ref);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
