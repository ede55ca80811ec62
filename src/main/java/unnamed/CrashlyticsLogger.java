/*
 * Wraps android.util.Log for one tag and writes a message only when its priority is at or above
 * the stored level, or when Log.isLoggable allows that priority for the tag. A shared instance
 * tagged "FirebaseCrashlytics" is exposed as a static field.
 */
package unnamed;

import android.util.Log;

public class CrashlyticsLogger {


	  public CrashlyticsLogger(String tag) {
	    this.tag = tag;
	    // Level 4 is Log.INFO. Verbose (2) and debug (3) messages therefore pass only when the
	    // platform enables them for the tag.
	    this.level = 4;
	  }

	

	  public final boolean isLoggable(int priority) {
	    return this.level <= priority || Log.isLoggable(this.tag, priority);
	  }

	  public void logVerbose(String msg) {
	    if (isLoggable(2)) {
	      Log.v(tag, msg, null);
	    }
	  }

	  public void logWarning(String msg) {
	    if (isLoggable(5)) {
	      Log.w(tag, msg, null);
	    }
	  }

	  public void logDebug(String message, Throwable throwable) {
	    if (isLoggable(3)) {
	      Log.d(tag, message, throwable);
	    }
	  }

	  public void logError(String msg, Throwable tr) {
	    if (isLoggable(6)) {
	      Log.e(tag, msg, tr);
	    }
	  }

	  public void logWarningWithThrowable(String message, Throwable throwable) {
	    if (isLoggable(5)) {
	      Log.w(tag, message, throwable);
	    }
	  }

	  public void logErrorMessage(String msg) {
	    if (isLoggable(6)) {
	      Log.e(tag, msg, null);
	    }
	  }

	  public final String tag;
	  /**
	   * The level is public and mutable, and isLoggable reads it again on every call.
	   */
	  public int level;
	  public static final CrashlyticsLogger logger = new CrashlyticsLogger("FirebaseCrashlytics");
	}
