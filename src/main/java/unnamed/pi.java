package unnamed;

/**
 * LiveData whose value the view models read with {@code a()} and set with {@code b(value)}.
 */
public class pi<T> extends MutableLiveData<T> {
    public pi() {
        super();
    }

    public pi(T value) {
        super(value);
    }

    public T a() {
        return getValue();
    }

    public void b(T value) {
        setValue(value);
    }

    /**
     * Sets the value from any thread (posted to the main thread).
     */
    public void a(T value) {
        postValue(value);
    }
}
