package unnamed;

import javax.inject.Provider;

/**
 * A {@link Provider} which wraps another {@code Provider} instance, using a check-and-set
 * mechanism to guarantee that the same object is returned from {@link #get()} each time it is
 * called.
 */
public final class ScopedProvider<T> implements Provider<T>, ServiceFuture<T> {
  /**
   * Sentinel that marks "not yet computed", so a provider may legitimately return null and still
   * be cached.
   */
  public static final Object UNINITIALIZED = new Object();

  // Only accessed while {@code instance == UNINITIALIZED}; cleared once the value is stored.
  public volatile Provider<T> provider;

  public volatile Object instance = UNINITIALIZED;

  public ScopedProvider(Provider<T> provider) {
    this.provider = provider;
  }

  @Override
  public T get() {
    // Double-checked locking: the volatile read avoids taking the lock once the value is stored.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // If the provider's get re-entered this method and already stored a different value, the
          // recursion would give two results; this throws instead of silently replacing it.
          reentrantCheck(instance, result);
          instance = result;
          /* Null out field (not local) to let provider get GC'd, allowing any module references to
             be freed as well. */
          provider = null;
        }
      }
    }
    return (T) result;
  }

  /**
   * Throws an {@link IllegalStateException} if {@code scoped} is not {@link #UNINITIALIZED} and
   * {@code unscoped} is not equal to {@code scoped}.
   */
  public static Object reentrantCheck(Object scoped, Object unscoped) {
    boolean alreadyInitialized = scoped != UNINITIALIZED;
    if (alreadyInitialized && scoped != unscoped) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + scoped
              + " & "
              + unscoped
              + ". This is likely due to a circular dependency.");
    }
    return unscoped;
  }

  /**
   * Returns a scoped provider for {@code provider}. The returned provider memoizes the result of
   * the first call to {@link #get()} and returns that value forevermore.
   *
   * @param provider the underlying provider; a scoped provider is returned unchanged
   * @throws NullPointerException if {@code provider} is null
   */
  public static <P extends Provider<T>, T> Provider<T> wrap(P provider) {
    // Null is rejected up front so the failure happens at wrap time, not on the first get.
    if (provider == null) {
      throw new NullPointerException();
    }
    // Wrapping an already scoped provider again would only add a second lock around the same
    // cached value.
    if (provider instanceof ScopedProvider) {
      return provider;
    }
    return new ScopedProvider<T>(provider);
  }
}
