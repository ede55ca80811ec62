/*
 * Timed segment source with a single event at time 0 and no next event (-1); it returns the same
 * segment list for every time.
 */
package unnamed;

import java.util.List;

public final class SingleSegmentIndex implements TimedSegmentSource {
  public final List<StaticTextLayout> segments;

  public SingleSegmentIndex(List<StaticTextLayout> segments) {
    this.segments = segments;
  }

  @Override
  public int getEventCount() {
    return 1;
  }

  @Override
  public int getNextEventIndex(long timeUs) {
    return -1;
  }

  @Override
  public long getEventTime(int index) {
    return 0;
  }

  @Override
  public List<StaticTextLayout> getSegments(long timeUs) {
    return segments;
  }
}
