package unnamed;

public interface Callbacks {
  /**
   * Empty marker interface with no methods.
   */
  interface Listener {

  }

  /** Reports references finalized without being closed; isEnabled says whether stacks are captured. */
  interface ButtonCallback {
    boolean isEnabled();

    void onLeakDetected(com.facebook.common.references.SharedReference<Object> ref, Throwable stacktrace);
  }
}
