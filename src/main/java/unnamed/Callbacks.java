package unnamed;

public interface Callbacks {
  /**
   * Empty marker interface with no methods.
   */
  interface Listener {

  }
}
