package unnamed;

/**
 * Stand-in for the Play in-app review request: without the Play Store's review service the request
 * ends with an error, so no review info is handed out and no review flow is shown.
 */
public class RequestReviewRunnable implements Runnable {
    public final ReviewService service;
    public final ReviewTaskSource<?> requestSource;
    public final ReviewTaskSource<?> resultSource;

    public RequestReviewRunnable(ReviewService service, ReviewTaskSource<?> requestSource, ReviewTaskSource<?> resultSource) {
        this.service = service;
        this.requestSource = requestSource;
        this.resultSource = resultSource;
    }

    @Override
    public void run() {
        resultSource.trySetException(new IllegalStateException("In-app review is not available: " + service.name));
    }
}
