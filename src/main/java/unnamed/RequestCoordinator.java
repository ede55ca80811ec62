package unnamed;

import com.bumptech.glide.request.Request;

/**
 * Coordinates the requests that load into one target: which of them may set the image and report
 * their status.
 */
public interface RequestCoordinator {
    boolean canSetImage(Request request);

    boolean canNotifyStatusChanged(Request request);

    boolean canNotifyCleared(Request request);

    boolean isAnyResourceSet();

    void onRequestSuccess(Request request);

    void onRequestFailed(Request request);

    RequestCoordinator getRoot();

    /** State of a coordinated request; a complete one has ended, with or without success. */
    enum RequestState {
        RUNNING(false),
        PAUSED(false),
        CLEARED(false),
        SUCCESS(true),
        FAILED(true);

        public final boolean isComplete;

        RequestState(boolean isComplete) {
            this.isComplete = isComplete;
        }
    }
}
