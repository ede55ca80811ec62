/*
 * Builds a new AnalyticsTracker on each get() call, taking a Context and an AnalyticsConfig from
 * the two injected providers at that moment rather than at construction.
 */
package unnamed;

import android.content.Context;

public final class AnalyticsTrackerFactory implements ObjectFactory<AnalyticsTracker> {
  public final Provider<Context> contextProvider;

  public final Provider<AnalyticsConfig> configProvider;

  public AnalyticsTrackerFactory(Provider<Context> contextProvider,
      Provider<AnalyticsConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return new AnalyticsTracker(contextProvider.get(), configProvider.get());
  }
}
