/*
 * Retry policy for loads: a delay for HTTP status errors, a delay for other load errors, and a
 * minimum retry count per data type. timeUnset equals Long.MIN_VALUE + 1.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.Loader;

import java.io.FileNotFoundException;
import java.io.IOException;

public class SourceOptions implements LoadErrorPolicy
{
  public final int minRetryCountOverride;

  public SourceOptions()
  {
    minRetryCountOverride = -1;
  }

  public long getRetryDelayForHttpStatus(int dataType, long loadDurationMs,
    IOException exception, int errorCount)
  {
    final boolean isInvalidResponse = exception instanceof HttpDataSource.InvalidResponseCodeException;
    final long timeUnset = -9223372036854775807L;

    if(isInvalidResponse)
    {
      int responseCode = ((HttpDataSource.InvalidResponseCodeException) exception).responseCode;

      // Only 404 and 410 get a 60-second delay; other codes and non-HTTP errors return timeUnset.
      if(responseCode == 404 || responseCode == 410)
      {
        return 60000L;
      }
    }

    return timeUnset;
  }

  public long getRetryDelayForLoadError(int dataType, long loadDurationMs,
    IOException exception, int errorCount)
  {
    // Parser, file-not-found and unexpected-loader errors return timeUnset. Other errors back off
    // linearly: error 1 waits 0 ms, error 3 waits 2000 ms, and from error 6 on the wait stays at
    // 5000 ms.
    return !(exception instanceof ParserException) && !(exception instanceof FileNotFoundException)
      && !(exception instanceof Loader.UnexpectedLoaderException)
      ? Math.min((errorCount - 1) * 1000, 5000) : -9223372036854775807L;
  }

  public int getMinimumLoadableRetryCount(int dataType)
  {
    int implOption = this.minRetryCountOverride;
    if(implOption == -1)
    {
      // Without an override (-1, set by the constructor), data type 7 gets 6 retries and every
      // other type gets 3.
      int defaultCount = dataType == 7 ? 6 : 3;
      return defaultCount;
    }
    else
    {
      return implOption;
    }
  }
}
