/*
 * Returns the same component it was built with from every get call.
 */
package unnamed;

public final class SingletonProvider implements InstanceProvider {
  private final ProvidedComponent delegate;

  public SingletonProvider(ProvidedComponent delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    return delegate;
  }
}
