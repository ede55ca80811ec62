package unnamed;

/**
 * The retry policies jobs get unless they set their own.
 */
public final class RetryPolicies {
  /** Exponential back-off from 30 seconds up to an hour. */
  public static final RetryPolicy DEFAULT = new RetryPolicy(RetryPolicy.POLICY_EXPONENTIAL, 30, 3600);

  private RetryPolicies() {
  }
}
