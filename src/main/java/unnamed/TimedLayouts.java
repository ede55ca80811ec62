package unnamed;

import java.util.List;

/**
 * Timed text: the times at which its layouts change, and the layouts shown at a time.
 */
public interface TimedLayouts {
    int getNextTimeIndex(long time);

    int getTimeCount();

    long getTime(int index);

    List<StaticTextLayout> getLayouts(long time);
}
