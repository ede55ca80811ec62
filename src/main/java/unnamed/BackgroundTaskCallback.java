package unnamed;

/**
 * {@link TaskCallbacks} where only the background work must be written; the other steps do
 * nothing until overridden.
 */
public abstract class BackgroundTaskCallback<Param, Result> implements TaskCallbacks<Param, Result> {

    @Override
    public void beforeTaskExecution() {
    }

    @Override
    public void ProgressUpdate(ProgressData[] values) {
    }

    @Override
    public void taskComplete(Result result) {
    }

    @Override
    public void onCancel() {
    }
}
