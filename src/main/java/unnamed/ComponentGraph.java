package unnamed;

/**
 * A source component with the executors, dependency context and network client it works with
 * (ComponentGraphFactory); the executors and context are made on first use.
 */
public class ComponentGraph {
    public final SourceComponent source;
    public final ServiceFuture<ExecutorHolder> executorHolderProvider;
    public final ServiceFuture<DependencyContext> dependencyContextProvider;
    public final NetworkClient networkClient;

    public ComponentGraph(SourceComponent source, ServiceFuture<ExecutorHolder> executorHolderProvider,
            ServiceFuture<DependencyContext> dependencyContextProvider, NetworkClient networkClient) {
        this.source = source;
        this.executorHolderProvider = executorHolderProvider;
        this.dependencyContextProvider = dependencyContextProvider;
        this.networkClient = networkClient;
    }
}
