package unnamed;


/**
 * LiveData of one-shot events: publish posts a value from any thread, update sets it on the main
 * thread.
 */
public class EventLiveData<T> extends MutableLiveData<T> {

    public void publish(T value) {
        postValue(value);
    }

    /** The value held now (null before the first one). */
    public T getCurrent() {
        return getValue();
    }

    public T current() {
        return getValue();
    }

    public void update(T value) {
        setValue(value);
    }

    public void set(T value) {
        setValue(value);
    }
}
