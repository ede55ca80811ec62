/*
 * A provider that builds a new ComponentGraph on every get(). It resolves the source component and
 * the network client right away from their providers, and passes the executor holder and
 * dependency context providers wrapped by ServiceBinder.lazy.
 */
package unnamed;

public final class ComponentGraphFactory implements Provider {
  public final Provider<SourceComponent> sourceComponentProvider;
  public final Provider<ExecutorHolder> executorHolderProvider;
  public final Provider<DependencyContext> dependencyContextProvider;
  public final Provider<NetworkClient> networkClientProvider;

  public ComponentGraphFactory(Provider<SourceComponent> provider, Provider<ExecutorHolder> provider2, Provider<DependencyContext> provider3, Provider<NetworkClient> provider4) {
    this.sourceComponentProvider = provider;
    this.executorHolderProvider = provider2;
    this.dependencyContextProvider = provider3;
    this.networkClientProvider = provider4;
  }

  @Override
  public final Object get() {
    // get() is called on the source and network providers on every call, so each graph gets
    // whatever those providers return at that moment.
    return new ComponentGraph(this.sourceComponentProvider.get(), ServiceBinder.lazy(this.executorHolderProvider), ServiceBinder.lazy(this.dependencyContextProvider), this.networkClientProvider.get());
  }
}
