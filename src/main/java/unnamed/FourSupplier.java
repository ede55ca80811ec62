/*
 * Returns the boxed Integer 4 on every get; InstanceHolder keeps one shared instance.
 */
package unnamed;

public final class FourSupplier implements ObjectProvider {
  @Override
  public Object get() {
    return 4;
  }

  public static final class InstanceHolder {
    public static final FourSupplier INSTANCE = new FourSupplier();
  }
}
