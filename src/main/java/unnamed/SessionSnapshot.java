/*
 * Abstract session record with a start time, end time, duration and byte payload. builder()
 * returns a SessionSnapshotImpl.Builder behind the empty abstract Builder type.
 */
package unnamed;

public abstract class SessionSnapshot {

    public abstract long getStartTime();

    public abstract long getEndTime();

    public abstract long getDuration();

    public abstract byte[] getPayload();

    public static Builder builder() {
        return new SessionSnapshotImpl.Builder();
    }

    public abstract static class Builder {
    }
}
