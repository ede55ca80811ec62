package unnamed;

/**
 * A crash report, as a {@link ReportWithSessionId} carries it.
 */
public abstract class CrashlyticsReport {
}
