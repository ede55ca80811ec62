package unnamed;

/**
 * Default implementation of Clock.
 * 默认实现的时钟。
 */
public class WallTimeClock implements Clock {
  @Override
  public long getValue() {
    // Wall-clock time, which can jump if the system clock is changed.
    return System.currentTimeMillis();
  }
}
