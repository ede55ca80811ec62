package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A MutableLiveData read and written as a plain field of a form (DashboardViewModel): get() is
 * the current value, set(v) changes it on the main thread.
 */
public class LiveValue<T> extends MutableLiveData<T> {

    public LiveValue() {
    }

    public LiveValue(T value) {
        super(value);
    }

    public T get() {
        return getValue();
    }

    public void set(T value) {
        setValue(value);
    }
}
