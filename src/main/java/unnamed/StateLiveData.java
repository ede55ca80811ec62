package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A view model's state: getData reads the current value, setData sets it on the main thread.
 */
public class StateLiveData<T> extends MutableLiveData<T> {

    public T getData() {
        return getValue();
    }

    public void setData(T value) {
        setValue(value);
    }
}
