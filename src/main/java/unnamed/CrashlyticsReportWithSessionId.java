package unnamed;

/**
 * A crash report together with the id of the session it belongs to.
 */
public abstract class CrashlyticsReportWithSessionId {
}
