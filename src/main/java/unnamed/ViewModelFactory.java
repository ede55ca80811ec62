/*
 * A provider that builds a new ServiceComponent on each get call. It fetches the source and
 * network client from their providers at once, and passes the file service and executor providers
 * on through ServiceBinder.lazy.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ViewModelFactory implements Provider {
  public final Provider<SourceComponent> sourceProvider;
  public final Provider<IFileService> dispatcherProvider;
  public final Provider<NetworkClient> repositoryProvider;
  public final Provider<Executor> executorProvider;

  public ViewModelFactory(
      Provider<SourceComponent> sourceProvider,
      Provider<IFileService> dispatcherProvider,
      Provider<NetworkClient> repositoryProvider,
      Provider<Executor> executorProvider) {
    this.sourceProvider = sourceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final ServiceComponent get() {
    // Only the source and the network client are obtained here; the other two providers are handed
    // on wrapped.
    return
        new ServiceComponent(
            sourceProvider.get(),
            ServiceBinder.lazy(dispatcherProvider),
            repositoryProvider.get(),
            ServiceBinder.lazy(executorProvider));
  }
}
