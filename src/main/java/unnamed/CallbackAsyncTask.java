package unnamed;

import android.os.AsyncTask;

/**
 * Asynctask class with lifecycle callbacks
 *
 * @param <Param>  the input data hint
 * @param <Result> the output data hint
 */
public class CallbackAsyncTask<Param, Result> extends AsyncTask<Param, ProgressData, Result> {
    public TaskCallbacks<Param, Result> callback;

    public CallbackAsyncTask(TaskCallbacks<Param, Result> callback) {
        this.callback = callback;
    }

    /**
     * Publishes the given data as a progress update
     *
     * @param data the data to send to {@link TaskCallbacks#ProgressUpdate(ProgressData[])} method
     */
    public void publishUpdate(Object... data) {
        ProgressData progress = new ProgressData();
        progress.data = data;
        publishProgress(new ProgressData[]{progress});
    }

    @Override
    public Result doInBackground(Param[] params) {
        return callback.onBackgroundTask(params, this);
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        callback.onCancel();
    }

    @Override
    public void onPostExecute(Result result) {
        super.onPostExecute(result);
        callback.taskComplete(result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        callback.beforeTaskExecution();
    }

    @Override
    public void onProgressUpdate(ProgressData[] values) {
        super.onProgressUpdate(values);
        callback.ProgressUpdate(values);
    }
}
