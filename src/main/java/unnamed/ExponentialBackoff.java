package unnamed;

import io.grpc.internal.BackoffPolicy;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/** Retry delays that grow exponentially, with random jitter. */
public final class ExponentialBackoff implements BackoffPolicy {
  /** Factory for creating new ExponentialBackoff instances. */
  public static final class ExponentialBackoffFactory implements BackoffPolicy.Provider {
    @Override
    public BackoffPolicy get() {
      return new ExponentialBackoff();
    }
  }

  public Random random = new Random();

  public long initialBackoffNanos = TimeUnit.SECONDS.toNanos(1L);

  public long maxBackoffNanos = TimeUnit.MINUTES.toNanos(2L);

  public double multiplier = 1.6;

  /** The returned delay differs from the base delay by up to this fraction. */
  public double jitter = 0.2;

  public long currentBackoffNanos = initialBackoffNanos;

  /** Returns the next delay and grows the base delay, capped at maxBackoffNanos. */
  @Override
  public long nextBackoffNanos() {
    // Returns a delay based on the base before growth. Calls return about 1 s, 1.6 s and 2.56 s,
    // each ±20%, and the base is capped at 120 s from the 12th call.
    long currentBackoffNanos = this.currentBackoffNanos;
    double currentBackoffNanosD = currentBackoffNanos;
    this.currentBackoffNanos =
        Math.min((long) (currentBackoffNanosD * multiplier), maxBackoffNanos);

    double jitter = this.jitter;
    double minJitter = -jitter * currentBackoffNanos;
    // Because jitter is added after capping, a delay can exceed maxBackoffNanos by up to 20%.
    double maxJitter = jitter * currentBackoffNanos;
    Preconditions.checkArgument(maxJitter >= minJitter);
    double randomJitter = this.random.nextDouble() * (maxJitter - minJitter) + minJitter;

    return currentBackoffNanos + (long) randomJitter;
  }

}
