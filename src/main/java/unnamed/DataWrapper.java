package unnamed;

/** Holds a piece of data to hand out again and to let go of when done (AdapterRegistry wraps data in these). */
public interface DataWrapper<T> {
    T getValue();

    void release();

    /** Builds wrappers for data of one class. */
    interface Factory<T> {
        DataWrapper<T> build(T value);

        Class<T> getDataClass();
    }
}
