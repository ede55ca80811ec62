package unnamed;

/**
 * How a failed job is retried: linear or exponential back-off, from an initial delay up to a
 * maximum, both in seconds.
 */
public final class RetryPolicy {
  public static final int POLICY_EXPONENTIAL = 1;
  public static final int POLICY_LINEAR = 2;

  public final int policy;
  public final int initialBackoffSeconds;
  public final int maximumBackoffSeconds;

  public RetryPolicy(int policy, int initialBackoffSeconds, int maximumBackoffSeconds) {
    this.policy = policy;
    this.initialBackoffSeconds = initialBackoffSeconds;
    this.maximumBackoffSeconds = maximumBackoffSeconds;
  }
}
