package unnamed;

import java.util.concurrent.Executor;

/**
 * Forwards all its operations to an underlying delegate.
 */
public abstract class DelegatingManagedChannel implements gi8 {

  /**
   * Returns the underlying delegate.
   */
  public abstract gi8 delegate();

  /**
   * Each method passes its arguments unchanged to delegate(), which is called afresh on every
   * invocation.
   */
  @Override
  public Runnable a(fk8.a listener) {
    return delegate().a(listener);
  }

  @Override
  public void b(ch8 listener) {
    delegate().b(listener);
  }

  /**
   * The string shows the delegate's own toString under the key "delegate".
   */
  @Override
  public String toString() {
    zr6 toStringHelper = Preconditions2.toStringHelper(this);
    toStringHelper.a("delegate", delegate());
    return toStringHelper.toString();
  }

  @Override 
    public void a(ch8 listener) {
        delegate().a(listener);
    }

  @Override 
    public bi8 a(pg8<?, ?> methodDescriptor, og8 callOptions, ef8 hostname) {
        return delegate().a(methodDescriptor, callOptions, hostname);
    }

  @Override 
    public void a(di8.a callback, Executor executor) {
        delegate().a(callback, executor);
    }

  @Override
  public fg8 a() {
    return delegate().a();
  }
}
