package unnamed;

/**
 * Where the app records a named event (a comment posted, a review written); no analytics service
 * is part of this build, so the event goes to the app log.
 */
public final class AnalyticsHelper {

    public static void logEvent(String event) {
        AppLog.log();
    }
}
