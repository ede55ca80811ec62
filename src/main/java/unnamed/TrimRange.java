/*
 * Immutable start and end times of a trim span; their order is not checked.
 */
package unnamed;

public class TrimRange {
    public final long startTime, endTime;

    public TrimRange(long startTime_, long endTime_) {
        startTime = startTime_;
        endTime = endTime_;
    }
}
