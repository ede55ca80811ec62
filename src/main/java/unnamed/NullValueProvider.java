/*
 * A factory whose get() always returns the shared NullValue after a null check. SingletonHolder
 * provides one factory instance, which is created when the holder is first used.
 */
package unnamed;

public final class NullValueProvider implements ObjectFactory<Object> {
  public static final class SingletonHolder {
    public static final NullValueProvider INSTANCE = new NullValueProvider();
  }

  @Override
  public Object get() {
    NullValue value = NullValue.INSTANCE;
    Preconditions.checkNotNull(value,
        "Cannot return null from a non-@Nullable @Provides method");
    return value;
  }
}
