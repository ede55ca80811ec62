package unnamed;

/**
 * When a job may run: a window, in seconds from scheduling. The default window (0, 0) runs it as
 * soon as its constraints are met.
 */
public final class JobTriggerSpec {
  public static final JobTriggerSpec DEFAULT = new JobTriggerSpec(0, 0);

  public final int windowStart;
  public final int windowEnd;

  public JobTriggerSpec(int windowStart, int windowEnd) {
    this.windowStart = windowStart;
    this.windowEnd = windowEnd;
  }
}
