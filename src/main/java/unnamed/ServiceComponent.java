package unnamed;

import java.util.concurrent.Executor;

/**
 * The asset-pack service built by {@link ViewModelFactory}: its source component and network
 * client, and the file service and executor, which are resolved only when first asked for.
 */
public final class ServiceComponent {
  public final SourceComponent source;
  public final ServiceFuture<IFileService> fileService;
  public final NetworkClient networkClient;
  public final ServiceFuture<Executor> executor;

  public ServiceComponent(SourceComponent source, ServiceFuture<IFileService> fileService,
      NetworkClient networkClient, ServiceFuture<Executor> executor) {
    this.source = source;
    this.fileService = fileService;
    this.networkClient = networkClient;
    this.executor = executor;
  }
}
