/*
 * Describes how a media stream can be sought: whether seeking works, its duration in microseconds,
 * and the seek points around a given time. SeekPoints pairs two non-null points. ConstantSeekMap
 * cannot seek and returns one fixed pair for any time asked.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.SeekPoint;

public interface SeekMap {
    public boolean isSeekable();

    public long getDurationUs();

    public SeekPoints getSeekPoints(long timeUs);

    public static final class SeekPoints {

        /**
         * The first seek point.
         */
        public final SeekPoint first;

        /**
         * The second seek point.
         */
        public final SeekPoint second;

        public SeekPoints(SeekPoint first, SeekPoint second) {
            // Both points are required; a null one throws NullPointerException at construction.
            if (first == null) throw new NullPointerException();
            this.first = first;
            if (second == null) throw new NullPointerException();
            this.second = second;
        }

        /** Seek points at the given times and byte positions. */
        public SeekPoints(TimeAndPosition first, TimeAndPosition second) {
            // Copies each time and byte position into a new SeekPoint, so both inputs must be
            // non-null.
            this(new SeekPoint(first.timeUs, first.position), new SeekPoint(second.timeUs, second.position));
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object == null || object.getClass() != SeekPoints.class) {
                return false;
            }

            SeekPoints other = (SeekPoints) object;

            return first.equals(other.first) && second.equals(other.second);
        }

        @Override
        public int hashCode() {
            // Combines both points with the usual factor of 31, matching equals, which compares
            // both points.
            int result = first.hashCode();
            result = 31 * result + second.hashCode();
            return result;
        }

        @Override
        public String toString() {
            // When the two points are equal the second part is an empty string, so only the first
            // point is printed between the brackets.
            return StringBuilderUtil.finish(StringBuilderUtil.create("[").append(first),
                    first.equals(second) ? "" : StringBuilderUtil.create(", ").append(second).toString(), "]");
        }
    }

    public class ConstantSeekMap implements SeekMap {
        public final long durationUs;
        public final SeekPoints seekPoints;

        public ConstantSeekMap(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            // A zero start reuses SeekPoint.START. Otherwise the point sits at time 0 and the
            // given byte position, and the same point fills both halves of the pair.
            SeekPoint seekPoint = startPosition == 0 ? SeekPoint.START : new SeekPoint(0,
                    startPosition);
            this.seekPoints = new SeekPoints(seekPoint, seekPoint);
        }

        @Override
        public boolean isSeekable() {
            return false;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            // timeUs is ignored: every query returns the same pair.
            return seekPoints;
        }

    }

}
