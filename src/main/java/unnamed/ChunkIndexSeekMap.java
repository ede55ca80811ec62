/*
 * Maps between time and byte position by linear interpolation over two parallel arrays.
 * getSeekPoints clamps the time, converts it to milliseconds, searches offsets and interpolates
 * timesUs, then converts back to microseconds; getSeekPoints2 passes the arrays the other way
 * round.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;
import android.util.Pair;

/** A seek map that linearly interpolates between two arrays of reference values. */
public final class ChunkIndexSeekMap implements SeekableMap {

  public final long[] timesUs;
  public final long[] offsets;
  public final long durationUs;

  /**
   * Creates a new instance from two arrays of reference values. The duration is taken from the
   * last entry of {@code offsets}.
   */
  public ChunkIndexSeekMap(long[] timesUs, long[] offsets) {
    this.timesUs = timesUs;
    this.offsets = offsets;
    // The last element of offsets is read as milliseconds; an empty array throws
    // ArrayIndexOutOfBoundsException.
    durationUs = TimeUtil.msToUs(offsets[offsets.length - 1]);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    long tUs = TimeUtil.usToMs(Util.constrainValue(timeUs, 0, durationUs));
    Pair<Long, Long> tUsAndOffset = interpolate(tUs, offsets, timesUs);
    long seekTime = TimeUtil.msToUs(tUsAndOffset.first);
    long seekOffset = tUsAndOffset.second;

    TimeAndPosition firstPoint = new TimeAndPosition(seekTime, seekOffset);
    // Both seek points are the same, so a seek lands exactly on the interpolated position.
    return new SeekMap.SeekPoints(firstPoint, firstPoint);
  }

  @Override
  public long getDurationUs2() {
    return -1L;
  }

  @Override
  public long getSeekPoints2(long timeUs) {
    return TimeUtil.msToUs(interpolate(timeUs, timesUs, offsets).second);
  }

  public static Pair<Long, Long> interpolate(long timeUs, long[] timesUs, long[] offsets) {
    // Floor search: the last index whose value is at most timeUs, or 0 below the first. Example:
    // timesUs {0,1000,2000}, offsets {0,500,900}, timeUs 1500 gives index 1, fraction 0.5 and
    // result (1500, 700); at the last index the stored pair is returned.
    int targetIndex = Util.binarySearchFloor(timesUs, timeUs, true, true);
    long speekTimeUs = timesUs[targetIndex];
    long seekOffset = offsets[targetIndex];
    if (targetIndex == timesUs.length - 1) {
      return Pair.create(speekTimeUs, seekOffset);
    } else {
      long timeUsGap = timesUs[targetIndex + 1] - speekTimeUs;
      double timeFraction = timeUsGap == 0 ? 0 : ((double) timeUs - speekTimeUs) / timeUsGap;
      long offsetGap = offsets[targetIndex + 1] - seekOffset;
      return Pair.create(timeUs, seekOffset + (long) (timeFraction * offsetGap));
    }
  }

}
