/*
 * Result type that extends BaseResult's status and key with final fields for a code, a duration in
 * milliseconds, a label and a detail.
 */
package unnamed;

public final class TimedResult extends BaseResult {
    public final int code;
    public final long durationMs;
    public final String label;
    public final String detail;

    public TimedResult(int status, String key, int code, long durationMs, String label, String detail) {
        super(status, key);
        this.code = code;
        this.durationMs = durationMs;
        this.label = label;
        this.detail = detail;
    }
}
