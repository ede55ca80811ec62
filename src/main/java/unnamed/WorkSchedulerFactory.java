/*
 * Supplies a WorkScheduler from injected providers. Each get() call asks every provider for a
 * value in a fixed order and builds a new WorkScheduler from the context, event store and
 * scheduler config, so separate calls return separate instances. The result then passes a null
 * check whose message describes a non-@Nullable @Provides method.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import javax.inject.Provider;

public final class WorkSchedulerFactory implements ObjectFactory
{
	public final Provider<Context> contextProvider;
	public final Provider<EventStore> eventStoreProvider;
	public final Provider<SchedulerConfig> configProvider;
	public final Provider<Clock> clockProvider;

	public WorkSchedulerFactory(Provider<Context> contextProvider, Provider<EventStore> eventStoreProvider, Provider<SchedulerConfig> configProvider, Provider<Clock> clockProvider) {
		this.contextProvider = contextProvider;
		this.eventStoreProvider = eventStoreProvider;
		this.configProvider = configProvider;
		this.clockProvider = clockProvider;
	}

	@Override
	public Object get()
	{
		Context context = contextProvider.get();
		EventStore eventStore = eventStoreProvider.get();
		SchedulerConfig config = configProvider.get();
		Clock clock = clockProvider.get();
		int sdkInt = Build.VERSION.SDK_INT;
		// Only the context, event store and config reach the constructor.
		WorkScheduler scheduler = new WorkScheduler(context, eventStore, config);
		Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
		return scheduler;
	}
}
