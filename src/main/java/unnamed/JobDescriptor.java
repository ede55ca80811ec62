package unnamed;

import android.os.Bundle;

/**
 * What describes a scheduled job: the service that runs it, its tag, when it may run, how long it
 * lives, whether it repeats, its constraints, extras and retry policy.
 */
public interface JobDescriptor {
  String getService();

  String getTag();

  JobTriggerSpec getTrigger();

  int getLifetime();

  boolean isRecurring();

  int[] getConstraints();

  Bundle getExtras();

  RetryPolicy getRetryStrategy();

  boolean isReplaceCurrent();
}
