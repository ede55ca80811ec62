package unnamed;

/**
 * A source component with the executors, dependency context and network client it works with
 * (ComponentGraphFactory); the executors and context are made on first use.
 */
public class ComponentGraph {
    public final SourceComponent source;
    public final Provider<ExecutorHolder> executorHolderProvider;
    public final Provider<DependencyContext> dependencyContextProvider;
    public final NetworkClient networkClient;

    public ComponentGraph(SourceComponent source, Provider<ExecutorHolder> executorHolderProvider,
            Provider<DependencyContext> dependencyContextProvider, NetworkClient networkClient) {
        this.source = source;
        this.executorHolderProvider = executorHolderProvider;
        this.dependencyContextProvider = dependencyContextProvider;
        this.networkClient = networkClient;
    }
}
