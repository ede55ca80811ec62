/*
 * Records one timestamped event against the shared SessionManager session, either starting it,
 * rolling it over or extending it.
 */
package unnamed;

import android.content.Context;

public final class SessionUpdateTask implements Runnable {
  public final long timestamp;
  public final String eventName;
  public final Context context;

  public SessionUpdateTask(long timestamp, String eventName, Context context) {
    this.timestamp = timestamp;
    this.eventName = eventName;
    this.context = context;
  }

  @Override
  public void run() {
    if (SessionManager.currentSession == null) {
      SessionManager.currentSession = new SessionState(timestamp, null);
      SessionReporter.start(eventName, null, SessionManager.sessionOptions, context);
    } else if (SessionManager.currentSession.startTime != null) {
      long timePassed = timestamp - SessionManager.currentSession.startTime;

      long timeoutSeconds = 60;
      SessionConfig sessionConfig = SessionConfigs.fetch(AppDependencies.getSdkContext());
      if (sessionConfig != null) {
        timeoutSeconds = sessionConfig.timeoutSeconds;
      }

      // Times are in milliseconds against timeoutSeconds * 1000. For example, with startTime 10000
      // and timestamp 75000, the gap of 65000 exceeds the default 60000, so the old session is
      // reported and a new one begins.
      if (timePassed > timeoutSeconds * 1000) {
        SessionReporter.report(eventName, SessionManager.currentSession, SessionManager.sessionOptions);
        SessionReporter.start(eventName, null, SessionManager.sessionOptions, context);
        SessionManager.currentSession = new SessionState(timestamp, null);
      } else if (timePassed > 1000L) {
        SessionManager.currentSession.eventCount++;
      }
    }

    // Runs on every path, so the next gap is measured from this event.
    SessionManager.currentSession.startTime = timestamp;
    SessionManager.currentSession.update();
  }
}
