package unnamed;

/**
 * The steps of a {@link CallbackAsyncTask}: before it runs, its background work, its progress
 * updates, and how it ended (completed with a result or cancelled).
 *
 * @param <Param>  the input data hint
 * @param <Result> the output data hint
 */
public interface TaskCallbacks<Param, Result> {

    void beforeTaskExecution();

    Result onBackgroundTask(Param[] params, CallbackAsyncTask<Param, Result> task);

    void ProgressUpdate(ProgressData[] values);

    void taskComplete(Result result);

    void onCancel();
}
