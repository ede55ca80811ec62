package unnamed;

public interface ResultCallback<T> {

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
