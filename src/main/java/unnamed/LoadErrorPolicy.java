package unnamed;

import java.io.IOException;

/**
 * Decides how a media source's loads are retried after an error: the delay before the next try
 * (C.TIME_UNSET for none) and how many tries a data type gets.
 */
public interface LoadErrorPolicy {
  long getRetryDelayForHttpStatus(int dataType, long loadDurationMs, IOException exception, int errorCount);

  long getRetryDelayForLoadError(int dataType, long loadDurationMs, IOException exception, int errorCount);

  int getMinimumLoadableRetryCount(int dataType);
}
