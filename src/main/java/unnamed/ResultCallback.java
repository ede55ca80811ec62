package unnamed;

/**
 * Callback that receives a finished TaskResult2.
 */
public interface ResultCallback<ResultT> {
    void onComplete(TaskResult2<ResultT> result);
}
