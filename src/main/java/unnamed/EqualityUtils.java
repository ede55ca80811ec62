package unnamed;

/** Null-safe equality and null checks for value classes. */
public final class EqualityUtils {

  private EqualityUtils() {}

  public static boolean equal(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }

  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }
}
