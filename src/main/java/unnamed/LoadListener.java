package unnamed;

/**
 * Told when a list load that it was handed has finished: the adapter calls {@link #onComplete()}
 * once new items are applied, and {@link LiveDataBinder} once a load or refresh ends, so a screen
 * can stop its refresh spinner.
 */
public abstract class LoadListener<T> {

    public void onComplete() {
        onFinished();
    }

    /** The same moment, under the name the related-content lists override. */
    public void onFinished() {
        onSuccess();
    }

    /** The same moment, under the name the report list's refresh task (ReportRefreshTask) overrides. */
    public void onSuccess() {
        run();
    }

    /** The same moment, under the name the search page's task (DefaultTask) overrides. */
    public void run() {
    }
}
