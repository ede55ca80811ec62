/*
 * Load states as small value classes: shared Success and InProgress instances held as interface
 * constants, and a Failure carrying its cause.
 */
package unnamed;

public interface LoadState {
  abstract class State {
    public static final class Success extends State {
      @Override
      public String toString() {
        return "SUCCESS";
      }
    }

    public static final class InProgress extends State {
      private InProgress() {
      }

      @Override
      public String toString() {
        return "IN_PROGRESS";
      }
    }

    public static final class Failure extends State {

      public final Throwable throwable;

      public Failure(Throwable throwable) {
        this.throwable = throwable;
      }

      @Override
      public String toString() {
        // Prints the throwable's message, such as "FAILURE (timeout)"; a null message shows as
        // "null", and a null throwable makes this throw.
        return String.format("FAILURE (%s)", this.throwable.getMessage());
      }
    }
  }

  State.Success success = new State.Success();
  State.InProgress inProgress = new State.InProgress();
}
