package unnamed;

/** Asks its provider once, on the first get(), and hands out that value from then on. */
public final class LazyProvider2<T> implements Provider<T> {
    private Provider<T> provider;
    private volatile T value;
    private volatile boolean done;

    private LazyProvider2(Provider<T> provider) {
        this.provider = provider;
    }

    public static <T> LazyProvider2<T> lazy(Provider<T> provider) {
        if (provider instanceof LazyProvider2) {
            return (LazyProvider2<T>) provider;
        }
        return new LazyProvider2<>(provider);
    }

    @Override
    public T get() {
        if (!done) {
            synchronized (this) {
                if (!done) {
                    value = provider.get();
                    done = true;
                    provider = null;
                }
            }
        }
        return value;
    }
}
