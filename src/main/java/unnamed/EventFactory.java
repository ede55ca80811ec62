/*
 * Builds a new ServiceProvider on each get() call from five injected providers: two separate Clock
 * providers, an event dispatcher, a follow-cache provider and a cleanup runner.
 */
package unnamed;

public final class EventFactory implements Factory {

  public final Provider<Clock> clockProvider;

  public final Provider<Clock> secondClockProvider;

  public final Provider<EventDispatcher> dispatcherProvider;

  public final Provider<FollowCacheProvider> followCacheProvider;

  public final Provider<CleanupRunner> cleanupRunnerProvider;

  public EventFactory(Provider<Clock> clockProvider,
      Provider<Clock> secondClockProvider, Provider<EventDispatcher> dispatcherProvider,
      Provider<FollowCacheProvider> followCacheProvider, Provider<CleanupRunner> cleanupRunnerProvider) {
    this.clockProvider = clockProvider;
    this.secondClockProvider = secondClockProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.followCacheProvider = followCacheProvider;
    this.cleanupRunnerProvider = cleanupRunnerProvider;
  }

  @Override
  public Object get() {
    // Each provider is asked for a value on every call, in constructor order, so a result shares
    // only what those providers themselves reuse.
    return new ServiceProvider(
     clockProvider.get(), secondClockProvider.get(), dispatcherProvider.get(), followCacheProvider.get(), cleanupRunnerProvider.get());
  }

}
