package unnamed;

/**
 * Callback that receives a finished TaskResult2.
 */
public interface ResultCallback<ResultT> {
    void onComplete(TaskResult2<ResultT> result);

    /**
     * Listener that is handed a {@link ResultProvider}.
     *
     * @param <T> The type of the result.
     */
    interface Listener<T> {
        /**
         * The listener is handed the provider, not the result itself.
         */
        void onResult(ResultProvider<T> provider);
    }
}
