/*
 * Coordinates a primary and a fallback Glide request behind one lock, tracking a separate state
 * for each. begin starts the fallback, unless the primary has already succeeded or the fallback is
 * running, and then starts the primary. The fallback may display an image only until the primary
 * succeeds; only the primary's success or failure is passed on to the parent, and primary success
 * clears a still-incomplete fallback. Both requests must be assigned before begin, clear, pause or
 * isAnyResourceSet, since these call them directly.
 */
package unnamed;

import com.bumptech.glide.request.Request;

public class RequestCoordinatorImpl implements RequestCoordinator, Request {

    /**
     * A null parent makes this coordinator the root, and every parent permission check counts as
     * granted.
     */
    public final RequestCoordinator parent;
    /**
     * Every state read and write except isEquivalentTo happens while holding this lock.
     */
    public final Object requestLock;
    public volatile Request primaryRequest;
    public volatile Request fallbackRequest;
    public RequestCoordinator.RequestState primaryState;
    public RequestCoordinator.RequestState fallbackState;
    // Set while begin() runs so that the primary request is only started from within it
    public boolean isResolving;

    public RequestCoordinatorImpl(Object requestLock, RequestCoordinator parent) {
        this.primaryState = this.fallbackState = RequestCoordinator.RequestState.CLEARED;
        this.requestLock = requestLock;
        this.parent = parent;
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (requestLock) {
            // True when either request holds a resource; canNotifyStatusChanged uses this to
            // silence the primary once anything is shown.
            return fallbackRequest.isAnyResourceSet() || primaryRequest.isAnyResourceSet();
        }
    }

    @Override
    public void onRequestFailed(Request request) {
        synchronized (requestLock) {
            // Any request other than the primary is treated as the fallback, and its failure is
            // only recorded, not reported upward.
            if (!request.equals(primaryRequest)) {
                fallbackState = RequestCoordinator.RequestState.FAILED;
                return;
            }
            primaryState = RequestCoordinator.RequestState.FAILED;
            if (parent != null) {
                parent.onRequestFailed(this);
            }
        }
    }

    @Override
    public void begin() {
        synchronized (requestLock) {
            isResolving = true;
            try {
                // The fallback starts only while the primary has not succeeded and the fallback is
                // not already running. For example, after pause both are PAUSED, so begin restarts
                // both.
                if (primaryState != RequestCoordinator.RequestState.SUCCESS
                        && fallbackState != RequestCoordinator.RequestState.RUNNING) {
                    fallbackState = RequestCoordinator.RequestState.RUNNING;
                    fallbackRequest.begin();
                }
                // Java locks are reentrant, so a clear() triggered on this thread during
                // fallbackRequest.begin() resets isResolving and stops the primary from starting.
                if (isResolving && primaryState != RequestCoordinator.RequestState.RUNNING) {
                    primaryState = RequestCoordinator.RequestState.RUNNING;
                    primaryRequest.begin();
                }
            } finally {
                // The finally block resets the flag even when a begin call throws.
                isResolving = false;
            }
        }
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        synchronized (requestLock) {
            boolean parentCanNotify = parent == null || parent.canNotifyStatusChanged(this);
            // Only the primary may report status changes, and only while neither request has a
            // resource set.
            return parentCanNotify && request.equals(primaryRequest) && !isAnyResourceSet();
        }
    }

    @Override
    public void clear() {
        synchronized (requestLock) {
            isResolving = false;
            primaryState = RequestCoordinator.RequestState.CLEARED;
            fallbackState = RequestCoordinator.RequestState.CLEARED;
            fallbackRequest.clear();
            primaryRequest.clear();
        }
    }

    @Override
    public boolean canSetImage(Request request) {
        synchronized (requestLock) {
            boolean parentCanSet = parent == null || parent.canSetImage(this);
            // The fallback may only show an image until the primary request has succeeded
            return parentCanSet
                    && (request.equals(primaryRequest) || primaryState != RequestCoordinator.RequestState.SUCCESS);
        }
    }

    @Override
    public void onRequestSuccess(Request request) {
        synchronized (requestLock) {
            // Fallback success is only recorded; neither the parent nor the primary is told.
            if (request.equals(fallbackRequest)) {
                fallbackState = RequestCoordinator.RequestState.SUCCESS;
                return;
            }
            primaryState = RequestCoordinator.RequestState.SUCCESS;
            if (parent != null) {
                parent.onRequestSuccess(this);
            }
            // Once the primary succeeds, a fallback that has not completed is cleared.
            if (!fallbackState.isComplete) {
                fallbackRequest.clear();
            }
        }
    }

    @Override
    public boolean canNotifyCleared(Request request) {
        synchronized (requestLock) {
            boolean parentCanNotify = parent == null || parent.canNotifyCleared(this);
            // Only the primary reports clearing, and not while it is paused.
            return parentCanNotify && request.equals(primaryRequest)
                    && primaryState != RequestCoordinator.RequestState.PAUSED;
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (requestLock) {
            return primaryState == RequestCoordinator.RequestState.RUNNING;
        }
    }

    @Override
    public void pause() {
        synchronized (requestLock) {
            // Requests whose state is already complete keep their state and are not paused.
            if (!fallbackState.isComplete) {
                fallbackState = RequestCoordinator.RequestState.PAUSED;
                fallbackRequest.pause();
            }
            if (!primaryState.isComplete) {
                primaryState = RequestCoordinator.RequestState.PAUSED;
                primaryRequest.pause();
            }
        }
    }

    @Override
    public boolean isEquivalentTo(Request request) {
        // Runs without the lock and compares the two coordinators pair by pair. A null request
        // matches only another null.
        boolean isCoordinator = request instanceof RequestCoordinatorImpl;
        boolean equivalent = false;
        if (isCoordinator) {
            RequestCoordinatorImpl other = (RequestCoordinatorImpl) request;
            if ((primaryRequest == null ? other.primaryRequest == null : primaryRequest.isEquivalentTo(other.primaryRequest))
                    && (fallbackRequest == null ? other.fallbackRequest == null : fallbackRequest.isEquivalentTo(other.fallbackRequest))) {
                equivalent = true;
            }
        }
        return equivalent;
    }

    @Override
    public boolean isComplete() {
        synchronized (requestLock) {
            return primaryState == RequestCoordinator.RequestState.SUCCESS;
        }
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (requestLock) {
            // Follows the parent chain up to the coordinator that has no parent.
            return parent != null ? parent.getRoot() : this;
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (requestLock) {
            return primaryState == RequestCoordinator.RequestState.CLEARED;
        }
    }
}
