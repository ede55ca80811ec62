package unnamed;

/** When a write was made on this device: seconds and nanoseconds since the epoch (ServerTimestampTransform). */
public final class LocalWriteTime {
    public final long seconds;
    public final int nanoseconds;

    public LocalWriteTime(long seconds, int nanoseconds) {
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }
}
