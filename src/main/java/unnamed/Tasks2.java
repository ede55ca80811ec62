package unnamed;

public interface Tasks2 {
    /**
     * One task whose execute returns its result directly, with no callback.
     */
    interface Task2<T> {
        T execute();
    }
}
