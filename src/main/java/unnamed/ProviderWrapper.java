/*
 * A raw Provider that takes a fresh SourceComponent from the wrapped provider on each get and
 * returns it inside a new WrappedComponent; nothing is cached.
 */
package unnamed;

public final class ProviderWrapper implements Provider {
    public final Provider<SourceComponent> provider;

    public ProviderWrapper(Provider<SourceComponent> provider) {
      this.provider = provider;
    }

    @Override
    public final Object get() {
        SourceComponent sourceComponent =  provider.get();
        return new WrappedComponent(sourceComponent);
    }
  }
