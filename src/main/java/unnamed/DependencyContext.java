package unnamed;

/** The context a component graph's dependencies are made in (ComponentGraphFactory). */
public interface DependencyContext {
}
