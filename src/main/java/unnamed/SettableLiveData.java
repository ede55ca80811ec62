package unnamed;

/**
 * LiveData with plain {@code get()} / {@code set(value)} accessors, for form fields a view model
 * reads back when it saves.
 */
public class SettableLiveData<T> extends MutableLiveData<T> {
    public T get() {
        return getValue();
    }

    public void set(T value) {
        setValue(value);
    }
}
