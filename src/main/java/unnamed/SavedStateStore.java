/*
 * Keeps saved-state values in a key map, rebuilds it from a restored Bundle laid over defaults,
 * and writes it back as two parallel lists. restoreState creates an instance. putValue checks a
 * value against the allowed types and sends it to the live data registered for the key, or else to
 * regularValues. The savedStateProvider first stores each registered provider's Bundle through
 * putValue and then writes out regularValues.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistry;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Key-value store for saved state that can be restored from, and written back to, a {@link Bundle}.
 */
public final class SavedStateStore {

    /**
     * Matching uses Class.isInstance, which is false for primitive classes such as int.class.
     * Boxed values such as an Integer are still accepted because they are Serializable.
     */
    public static final Class[] ALLOWED_TYPES = new Class[]{
            boolean.class, boolean[].class,
            double.class, double[].class,
            int.class, int[].class,
            long.class, long[].class,
            String.class, String[].class,
            Binder.class,
            Bundle.class,
            byte.class, byte[].class,
            char.class, char[].class,
            CharSequence.class, CharSequence[].class,
            ArrayList.class,
            float.class, float[].class,
            Parcelable.class, Parcelable[].class,
            Serializable.class,
            short.class, short[].class,
            SparseArray.class,
            Size.class,
            SizeF.class,
    };

    /**
     * Holds values whose key has no registered live data; saveState writes only this map.
     */
    public final Map<String, Object> regularValues;

    /**
     * Creates an empty {@code SavedStateStore}.
     */
    public SavedStateStore() {
        regularValues = new HashMap<>();
    }

    /**
     * Creates a {@code SavedStateStore} initialized with given values
     *
     * @param initialState initial values
     */
    public SavedStateStore(Map<String, Object> initialState) {
        regularValues = new HashMap<>(initialState);
    }

    public static SavedStateStore restoreState(Bundle savedState,
                                               Bundle defaultState) {
        // With neither bundle present, the store starts empty.
        if (savedState == null && defaultState == null) {
            return new SavedStateStore();
        }
        Map<String, Object> initialState = new HashMap<>();
        // Defaults are added first so saved entries with the same key replace them: default a=1
        // and saved a=2 restore as a=2.
        if (defaultState != null) {
            for (String key : defaultState.keySet()) {
                initialState.put(key, defaultState.get(key));
            }
        }
        if (savedState == null) {
            return new SavedStateStore(initialState);
        }
        // Saved state must hold lists under keys and values, with pair i giving key i its value. A
        // missing list or a length mismatch throws.
        ArrayList parcelableKeys = savedState.getParcelableArrayList("keys");
        ArrayList parcelableValues = savedState.getParcelableArrayList("values");
        if (parcelableKeys == null || parcelableValues == null || parcelableKeys.size()
                != parcelableValues.size()) {
            throw new IllegalStateException("Invalid bundle passed as restored state");
        }
        for (int i = 0; i < parcelableKeys.size(); i++) {
            String key = (String) parcelableKeys.get(i);
            Object value = parcelableValues.get(i);
            initialState.put(key, value);
        }
        return new SavedStateStore(initialState);
    }

    /**
     * Add a value that is tied to the given {@code key}.
     * <p>
     * If this object already has a live data with the given key,
     * then set the value to it. Otherwise, add the value to the regular value storage.
     *
     * @param key   a key
     * @param value value associated with {@code key}
     * @throws IllegalArgumentException if value is of non-supported type.
     */
    public <T> void putValue(String key, T value) {
        // A null value skips the type check and is stored as is.
        if (value != null) {
            boolean supported = false;
            for (Class acceptableClass : ALLOWED_TYPES) {
                if (acceptableClass.isInstance(value)) {
                    supported = true;
                    break;
                }
            }
            if (!supported) {
                throw new IllegalArgumentException(
                        "Can't put value with type " + value.getClass() + " into saved state");
            }
        }

        // A key with registered live data gets its value there instead of in regularValues.
        MutableLiveData<Object> emitter = liveDataByKey.get(key);
        if (emitter != null) {
            emitter.setValue(value);
        } else {
            regularValues.put(key, value);
        }
    }

    /**
     * Each provider's Bundle is stored under its key every time saveState runs.
     */
    public final Map<String, SavedStateRegistry.SavedStateProvider> providers = new HashMap<>();
    public final Map<String, MutableLiveData> liveDataByKey = new HashMap<>();
    public final SavedStateRegistry.SavedStateProvider savedStateProvider = new SavedStateRegistry.SavedStateProvider() {
        @Override
        public Bundle saveState() {
            // Iterating over a copy of providers lets that map change during a provider's
            // saveState without breaking this loop.
            for (Map.Entry<String, SavedStateRegistry.SavedStateProvider> entry : new HashMap<>(
                    providers).entrySet()) {
                Bundle savedState = entry.getValue().saveState();
                // A provider's Bundle passes the type check and lands in regularValues unless live
                // data is registered for that key.
                putValue(entry.getKey(), savedState);
            }
            Set<String> regularKeys = regularValues.keySet();
            ArrayList keys = new ArrayList<>(regularKeys.size());
            ArrayList values = new ArrayList<>(keys.size());
            for (String key : regularKeys) {
                keys.add(key);
                values.add(regularValues.get(key));
            }
            Bundle bundle = new Bundle();
            // Keys and values are written in the same iteration order, which is the pairing
            // restoreState reads back.
            bundle.putParcelableArrayList("keys", keys);
            bundle.putParcelableArrayList("values", values);
            return bundle;
        }
    };
}
