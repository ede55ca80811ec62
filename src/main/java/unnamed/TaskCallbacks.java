package unnamed;

/**
 * The steps of a {@link CallbackAsyncTask}: before it runs, the work on the background thread,
 * progress, completion and cancellation.
 */
public interface TaskCallbacks<Param, Result> {

    Result onBackgroundTask(Param[] params, CallbackAsyncTask<Param, Result> task);

    void beforeTaskExecution();

    void ProgressUpdate(ProgressData[] values);

    void taskComplete(Result result);

    void onCancel();
}
