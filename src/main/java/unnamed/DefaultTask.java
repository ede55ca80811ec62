package unnamed;

/**
 * A task that does nothing when run.
 */
public class DefaultTask extends LoadListener<Void> {

  /**
   * Instantiates a new Default task.
   *
   * @param presenterFactory the presenter factory (not used)
   */
  public DefaultTask(PresenterFactory presenterFactory) {

  }

  /**
   * Does nothing when run. The factory argument is never stored.
   */
  @Override
  public void run() {
  }
}
