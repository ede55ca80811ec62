/*
 * Immutable value pairing a report with the session id it belongs to; it rejects nulls at
 * construction and compares by both fields.
 */
package unnamed;

public final class ReportWithSessionId extends CrashlyticsReportWithSessionId {

    public final CrashlyticsReport report;
    public final String sessionId;

    public ReportWithSessionId(CrashlyticsReport report, String sessionId) {
        // Each null check throws before anything is stored, so every instance has both fields
        // non-null, which equals and hashCode rely on.
        if (report == null) {
            throw new NullPointerException("Null report");
        } else {
            this.report = report;
            if (sessionId == null) {
                throw new NullPointerException("Null sessionId");
            } else {
                this.sessionId = sessionId;
            }
        }
    }

    public String toString() {
        return "CrashlyticsReportWithSessionId{report=" + this.report + ", sessionId=" + this.sessionId + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof CrashlyticsReportWithSessionId) {
            CrashlyticsReportWithSessionId that = (CrashlyticsReportWithSessionId) o;
            return this.report.equals(((ReportWithSessionId) that).report) && this.sessionId.equals(((ReportWithSessionId) that).sessionId);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Mixes both fields with the multiplier 1000003, in the order equals compares them, so
        // equal objects hash equally.
        int h = 1;
        h *= 1000003;
        h ^= this.report.hashCode();
        h *= 1000003;
        h ^= this.sessionId.hashCode();
        return h;
    }
}
