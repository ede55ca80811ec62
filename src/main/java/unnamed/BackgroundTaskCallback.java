package unnamed;

/**
 * Task callbacks whose steps other than the background work do nothing until a subclass overrides
 * them.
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
