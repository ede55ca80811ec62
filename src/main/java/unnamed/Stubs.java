package unnamed;

import java.util.logging.Logger;

/**
 * Holds the call option key for the stub type.
 */
public final class Stubs {

  private static final Logger logger = Logger.getLogger(Stubs.class.getName());

  /**
   * Key under which a call records which ExecutionMode its stub uses.
   */
  public static final CallSettings.Key<ExecutionMode> STUB_TYPE =
      CallSettings.Key.create("internal-stub-type");

  /**
   * The possible stub types supported through the {@link #STUB_TYPE} option.
   */
  public enum ExecutionMode {
    BLOCKING, FUTURE, ASYNC
  }
}
