package unnamed;

/**
 * Resolves a provider once, on first use, and hands out that one instance from then on.
 */
public final class ServiceBinder<T> implements Provider<T>, ServiceFuture<T> {
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    private ServiceBinder(Provider<T> provider) {
        this.provider = provider;
    }

    /** Wraps provider so that it is asked only once, when the value is first needed. */
    public static <T> ServiceFuture<T> lazy(Provider<T> provider) {
        if (provider instanceof ServiceFuture) {
            @SuppressWarnings("unchecked")
            ServiceFuture<T> lazy = (ServiceFuture<T>) provider;
            return lazy;
        }
        return new ServiceBinder<>(provider);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return (T) result;
    }

    /** The service, resolved on first use. */
    public T getService() {
        return get();
    }
}
