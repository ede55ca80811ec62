/*
 * Schedules token fetches on a scheduled executor with one thread. scheduleFetch cancels any
 * pending fetch, resets the backoff and runs fetchToken after the given delay in milliseconds.
 * fetchToken chains three continuations on the config's client task. If the task succeeds but its
 * result carries an error, it schedules itself again with a growing delay. pendingFetch and
 * retryDelaySeconds are shared between callers and the executor thread, which is why both are
 * volatile.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TokenFetchScheduler {
  public final ScheduledExecutorService executor;
    public final AppCheckTokenManager tokenProvider;
    public TokenFetchScheduler(AppCheckTokenManager tokenProvider) {
        this.tokenProvider = Preconditions.checkNotNull(tokenProvider);
        this.executor = Executors.newScheduledThreadPool(1);
    }

  /**
   * A value of -1 means no retry has been scheduled since the last scheduleFetch; otherwise it
   * holds the last retry delay in seconds.
   */
  public volatile long retryDelaySeconds = -1;
  public volatile ScheduledFuture<?> pendingFetch;

  public void scheduleFetch(long executeTime) {
    cancelPending();
    retryDelaySeconds = -1;
    // A negative delay is clamped to 0, so such a fetch runs as soon as the executor thread is
    // free.
    pendingFetch = executor.schedule(
            this::fetchToken,
            Math.max(0, executeTime),
            TimeUnit.MILLISECONDS);
  }

  public final void fetchToken() {
    AppCheckTokenManager refresher = tokenProvider;
    // The provider's listener must be a SafetyNetConfig, because it is cast here without a check.
    SafetyNetConfig config = (SafetyNetConfig) refresher.listener;
    config.client.continueWithTask(new AttestationContinuation(config))
            .continueWithTask(new TokenExchangeContinuation(config))
            .continueWithTask(new AuthResultContinuation(refresher))
        .addOnCompleteListener(
            new OnCompleteListener<AuthOutcome>() {
              @Override
              public void onComplete(Task<AuthOutcome> task) {
                if (task.isSuccessful()) {
                  if (task.getResult().error != null) {
                    cancelPending();

                    // Back off: start at 30 seconds and double up to 16 minutes.
                    if (retryDelaySeconds == -1) {
                      retryDelaySeconds = 30;
                    } else {
                      // The sequence is 30, 60, 120, 240, 480, then 960 seconds, after which the
                      // delay stays capped at 960.
                      retryDelaySeconds = retryDelaySeconds * 2 < 16 * 60
                          ? retryDelaySeconds * 2
                          : 16 * 60;
                    }

                    pendingFetch = executor.schedule(
                        () -> {
                          fetchToken();
                        },
                        retryDelaySeconds,
                        TimeUnit.SECONDS);
                  }
                } else {
                  // An unsuccessful task is only logged; no retry is scheduled in this case.
                  AppCheckLogger.DEFAULT_LOGGER.logError(
                      "Unexpected failure while fetching token.");
                }
              }
            });
  }

  public void cancelPending() {
    if (pendingFetch != null && !pendingFetch.isDone()) {
      // Passing false lets a fetch that is already running finish; only a fetch that has not
      // started is stopped.
      pendingFetch.cancel(false);
    }
  }
}
