/*
 * Holds a ValueSupplier that starts as the ABSENT_PROVIDER sentinel and can be replaced once, and
 * fires listeners when that happens. setDelegate swaps in the real supplier under the lock and
 * then calls the accumulated listener outside it. addListener either calls a new listener at once,
 * if a supplier is already set, or chains it after the pending one. Example: absent(), then
 * addListener(A), then addListener(B), then setDelegate(d) runs the no-op listener, then A(d),
 * then B(d).
 */
package unnamed;

public class DelegatingProvider<T> implements ValueSupplier<T>, Deferred<T>
{
    public static final Deferred.Listener<Object> NOOP_LISTENER;
    public static final ValueSupplier<Object> ABSENT_PROVIDER;
    public Deferred.Listener<T> listener;
    /**
     * Volatile so the unlocked fast-path reads in setDelegate and addListener see a supplier set
     * by another thread.
     */
    public volatile ValueSupplier<T> delegate;
    
    static {
        NOOP_LISTENER = (value -> {});
        ABSENT_PROVIDER = (ValueSupplier)UnitSupplier.INSTANCE;
    }
    
    public DelegatingProvider(final Deferred.Listener<T> listener, final ValueSupplier<T> delegate) {
        this.listener = listener;
        this.delegate = delegate;
    }
    
    public static <T> DelegatingProvider<T> absent() {
        return new DelegatingProvider<T>((Deferred.Listener<T>)(Deferred.Listener<?>)NOOP_LISTENER, (ValueSupplier<T>)(ValueSupplier<?>)DelegatingProvider.ABSENT_PROVIDER);
    }
    
    @Override
    public T get() {
        return this.delegate.get();
    }
    
    public void setDelegate(final ValueSupplier<T> delegate) {
        // The sentinel check decides the one allowed swap; any call after the delegate has been
        // replaced throws IllegalStateException.
        if (this.delegate == DelegatingProvider.ABSENT_PROVIDER) {
            final Deferred.Listener<T> listener;
            synchronized (this) {
                listener = this.listener;
                this.listener = null;
                this.delegate = delegate;
            }
            // The listener is called after the lock is released, so listener code never runs while
            // this object is locked.
            listener.onResult(delegate);
            return;
        }
        throw new IllegalStateException("provide() can be called only once.");
    }
    
    public void addListener(final Deferred.Listener<T> listener) {
        final ValueSupplier<T> delegate = this.delegate;
        if (delegate != DelegatingProvider.ABSENT_PROVIDER) {
            listener.onResult(delegate);
            return;
        }
        ValueSupplier<T> provider = null;
        final ValueSupplier<T> delegate2;
        synchronized (this) {
            // The delegate is read again under the lock because setDelegate may have run since the
            // unlocked read above.
            delegate2 = this.delegate;
            if (delegate2 != DelegatingProvider.ABSENT_PROVIDER) {
                provider = delegate2;
            }
            else {
                final Deferred.Listener<T> listener2 = this.listener;
                // Wraps the old listener so earlier listeners run before the new one, keeping the
                // order in which they were added.
                this.listener = (value -> {
                    listener2.onResult(value);
                    listener.onResult(value);
                });
            }
        }
        // This path is taken when the delegate was set between the first read and the lock; the
        // listener is then called directly.
        if (provider != null) {
            listener.onResult(delegate2);
        }
    }

    public static Object emptyValue() {
        return null;
    }
}
