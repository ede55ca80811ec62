package unnamed;

import androidx.lifecycle.LiveData;

/**
 * {@link LiveData} which publicly exposes its value setters.
 *
 * @param <T> The type of data held by this instance
 */
public class MutableLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
    public MutableLiveData(T value) {
        super(value);
    }

    public MutableLiveData() {
        super();
    }

    /**
     * These overrides are public so callers outside the class can set the value. Both go straight
     * to LiveData unchanged.
     */
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
