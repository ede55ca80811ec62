package unnamed;

public final class DefaultProvider implements DependencyProvider {

    @Override
    public final Object provide() {
        // Each call returns a new Registry, so callers never share one.
        return new Registry();
    }

}
