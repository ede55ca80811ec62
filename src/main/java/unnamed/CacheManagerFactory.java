/*
 * Builds a new SubscriptionManager on every get() call from five injected providers. The page
 * store, cache config and network client are resolved at once, while the executor holder and
 * executor go in as LazyProvider values.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CacheManagerFactory implements DependencyProvider {
  public final DependencyProvider<PageStore> firstProvider;
  public final DependencyProvider<ExecutorHolder> secondProvider;
  public final DependencyProvider<CacheConfig> thirdProvider;
  public final DependencyProvider<Executor> executorProvider;
  public final DependencyProvider<NetworkClient> fourthProvider;

  public CacheManagerFactory(DependencyProvider<PageStore> firstProvider, DependencyProvider<ExecutorHolder> secondProvider, DependencyProvider<CacheConfig> thirdProvider, DependencyProvider<Executor> executorProvider, DependencyProvider<NetworkClient> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.executorProvider = executorProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public final Object get() {
    Object pageStore = this.firstProvider.get();
    // lazyOf wraps the provider itself rather than calling get() on it here, and the manager
    // receives the wrapper.
    Object executorHolder = LazyFactory.lazyOf(this.secondProvider);
    Object cacheConfig = this.thirdProvider.get();
    Object executor = LazyFactory.lazyOf(this.executorProvider);
    Object networkClient = this.fourthProvider.get();
    return new SubscriptionManager((PageStore)pageStore, (LazyProvider)executorHolder, (CacheConfig)cacheConfig, (LazyProvider)executor, (NetworkClient)networkClient);
  }
}
