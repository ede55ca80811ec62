package unnamed;

import com.bumptech.glide.load.data.DataRewinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of wrapper factories, keyed by the data class each factory handles.
 */
public class AdapterRegistry {
    public final Map<Class<?>, DataRewinder.Factory<?>> adapters = new HashMap<>();
    public static final DataRewinder.Factory<?> DEFAULT_ADAPTER = new DefaultWrapped();

    /**
     * Construct an adapter Registry
     */
    public AdapterRegistry() {
    }

    /**
     * Wrap an object with an adapter
     * @param value the data to wrap
     * @param <T> type of the data
     * @return the Wrapped Data.
     */
    public synchronized <T> DataRewinder<T> wrapObject(final T value) {
        BindingSupport.checkNotNull(value, "Argument must not be null");

        // Exact class first; otherwise the first registered factory whose class accepts the value.
        DataRewinder.Factory adapter = adapters.get(value.getClass());
        if (adapter == null) {
            // HashMap order is unspecified, so when several registered classes accept the value,
            // which factory wins is not fixed.
            for (final DataRewinder.Factory<?> scopeAdapter : adapters.values()) {
                if (scopeAdapter.getDataClass().isAssignableFrom(value.getClass())) {
                    adapter = scopeAdapter;
                    break;
                }
            }
        }

        if (adapter == null) {
            // The default factory is never placed in the map; its getDataClass throws, so it must
            // stay out of the scan above.
            adapter = DEFAULT_ADAPTER;
        }

        return (DataRewinder<T>) adapter.build(value);
    }

    /**
     * Register an adapter
     * @param adapter the factory, keyed by its data class
     */
    public synchronized void register(DataRewinder.Factory<?> adapter) {
        // Registering a second factory for the same data class replaces the first.
        adapters.put(adapter.getDataClass(),adapter);
    }

    private static final class DefaultWrapped implements DataRewinder.Factory<Object> {
        @Override
        public DataRewinder<Object> build(Object value) {
            return new ConstantWrapper(value);
        }

        @Override
        public Class<Object> getDataClass() {
            throw new UnsupportedOperationException("Not implemented");
        }

    }

    /**
     * Wraps a value as it is.
     */
    public static final class ConstantWrapper implements DataRewinder<Object> {
        public final Object value;

        public ConstantWrapper(Object value) {
            this.value = value;
        }

        @Override
        public Object rewindAndGet() {
            return value;
        }

        @Override
        public void cleanup() {

        }
    }

}
