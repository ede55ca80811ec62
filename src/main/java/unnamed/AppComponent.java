/*
 * Builds the app's dependency graph as a set of providers wired together in the constructor. Each
 * provider is made from the context, singleton holders and providers assigned on earlier lines, so
 * the assignment order follows the dependencies. Storage comes before the analytics factory, and
 * the repository factory before Firestore. Firestore and auth state come before the user cache,
 * and those before the vote, follow and app-state factories that feed the event service.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AppComponent extends ComponentBase
{
  public static final class Builder implements ComponentBase.Builder
  {
    public Context context;

    public Builder()
    {
    }
  }

  public Provider<Context> context;
  public Provider repositoryFactory;
  public Provider<Executor> executor;
  public Provider<CleanupRunner> appStateProvider;
  public Provider<FirestoreService> firestoreService;
  public Provider<VoteCacheProvider> voteCacheProvider;
  public Provider<FollowCacheProvider> followCacheProvider;
  public Provider<AuthStateProvider> authStateProvider;
  public Provider<UserCacheProvider> userCacheProvider;
  public Provider<EventService> serviceProvider;
  public Provider dataModule,databaseFactory;


  private AppComponent(Context context)
  {
    // The executor needs no context, so it is set up before the context check.
    this.executor = ScopedProvider.wrap(ExecutorProvider.InstanceHolder.INSTANCE);

    Checks.checkNotNull(context, "instance cannot be null");

    // Every later provider that needs a Context takes this wrapper rather than the raw context.
    this.context = new InstanceFactory<Context>(context);

    this.dataModule = new StorageFactory(this.context, SimpleObjectFactory.InstanceHolder.INSTANCE,ClockModule.InstanceHolder.INSTANCE);

    this.databaseFactory = ScopedProvider.wrap(new AnalyticsTrackerFactory(this.context,this.dataModule));

    this.repositoryFactory = new ContextStringIntFactory(this.context, NetworkModule.InstanceHolder.INSTANCE,FourSupplier.InstanceHolder.INSTANCE);

    // The Firestore factory reads repositoryFactory, which therefore has to be assigned on an
    // earlier line.
    this.firestoreService = ScopedProvider.wrap(new FirestoreFactory(

            SimpleObjectFactory.InstanceHolder.INSTANCE,
            ClockModule.InstanceHolder.INSTANCE,
            NullValueProvider.SingletonHolder.INSTANCE,
            this.repositoryFactory)
    );

    this.authStateProvider = new UserProviderFactory(SimpleObjectFactory.InstanceHolder.INSTANCE);

    this.userCacheProvider = new AvFactory(this.context,this.firestoreService,this.authStateProvider, ClockModule.InstanceHolder.INSTANCE);

    // firestoreService fills two of this factory's parameters, and the executor, database and user
    // cache providers must already be assigned.
    this.voteCacheProvider = new VoteFactory(executor,this.databaseFactory,this.userCacheProvider,firestoreService,firestoreService);

    this.followCacheProvider = new FollowFactory(

            this.context,this.databaseFactory,
            this.firestoreService,this.userCacheProvider,
            this.executor,
            this.firestoreService,
            SimpleObjectFactory.InstanceHolder.INSTANCE
    );

    this.appStateProvider = new AppStateFactory(this.executor,this.firestoreService,this.userCacheProvider,this.firestoreService);
    // Assigned last because its factory takes the vote, follow and app-state providers built
    // above.
    this.serviceProvider = ScopedProvider.wrap(new EventFactory(

            SimpleObjectFactory.InstanceHolder.INSTANCE,
            ClockModule.InstanceHolder.INSTANCE,
            voteCacheProvider,
            followCacheProvider,
          this.appStateProvider)
    );
  }

  /**
   * Returns a fresh Builder whose context field starts out null.
   */
  public static ComponentBase.Builder builder()
  {
    return new Builder();
  }
}
