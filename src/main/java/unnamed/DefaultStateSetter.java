package unnamed;

/**
 * Applies the default state value 7 to a {@link StateHolder}.
 */
public final class DefaultStateSetter extends CharsetHolder {

  /**
   * m must be non-null, since it is dereferenced right away.
   */
  public static void applyState(StateHolder m) {
    m
        .setState(7);
  }
}
