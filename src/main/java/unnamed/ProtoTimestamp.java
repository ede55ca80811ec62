package unnamed;

/** A point in time as seconds and nanoseconds, held in a DocumentValue (ServerTimestampTransform). */
public final class ProtoTimestamp {
    public final long seconds;
    public final int nanos;

    private ProtoTimestamp(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Sets the seconds and nanoseconds of a timestamp. */
    public static final class Builder {
        public long seconds;
        public int nanos;

        public Builder setSeconds(long seconds) {
            this.seconds = seconds;
            return this;
        }

        public Builder setNanos(int nanos) {
            this.nanos = nanos;
            return this;
        }

        public ProtoTimestamp build() {
            return new ProtoTimestamp(seconds, nanos);
        }
    }
}
