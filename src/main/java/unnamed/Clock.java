package unnamed;

/**
 * Clock abstraction.
 */
public interface Clock {
  /**
   * Current reading of the clock. Units and origin are left to the implementation.
   */
  long getValue();
}
