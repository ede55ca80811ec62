/*
 * Immutable pair of a time in microseconds and a position, compared by value; ZERO holds 0 for
 * both.
 */
package unnamed;

public final class TimeAndPosition {
    public static final TimeAndPosition ZERO = new TimeAndPosition(0, 0);
    public final long position;
    public final long timeUs;

    /**
     * Note the argument order: time comes first, then position.
     */
    public TimeAndPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimeAndPosition.class != obj.getClass()) {
            return false;
        }
        TimeAndPosition timeAndPosition = (TimeAndPosition) obj;
        return this.timeUs == timeAndPosition.timeUs && this.position == timeAndPosition.position;
    }

    @Override
    public int hashCode() {
        // Each long is cut to its low 32 bits before they are combined; for example, timeUs 2 and
        // position 5 give 2*31+5 = 67.
        return (((int) this.timeUs) * 31) + ((int) this.position);
    }

    @Override
    public String toString() {
        return "[timeUs=" + this.timeUs + ", position=" + this.position + "]";
    }
}
