package unnamed;

/**
 * LiveData that its view model sets on the main thread (setData or update) and reads back with
 * getData.
 */
public class MutableLiveValue<T> extends EventLiveData<T> {

    public void setData(T value) {
        setValue(value);
    }

    public T getData() {
        return getValue();
    }
}
