package unnamed;

/** Decides whether a class or a filter is accepted. */
public interface TypeMatcher {

  /**
   * Returns true if values of the given class are accepted.
   */
  boolean acceptsClass(Class<?> type);

  /**
   * Returns true if the given filter is accepted.
   */
  boolean acceptsFilter(TypeFilter filter);
}
