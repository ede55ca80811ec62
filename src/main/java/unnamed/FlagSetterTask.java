package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Task that sets the given flag when it runs. */
public class FlagSetterTask extends TaskBase {
  /**
   * Shared with the creator; execute only ever sets it to true.
   */
  public final AtomicBoolean cancelled;

  public FlagSetterTask(TaskQueue queue, AtomicBoolean cancelled) {
    this.cancelled = cancelled;
  }

  @Override
  public void execute() {
    cancelled.set(true);
  }
}
