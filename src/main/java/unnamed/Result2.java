package unnamed;

/**
 * The result that a {@link ResultContinuation} hands on, whatever the task's outcome.
 */
public interface Result2 {
}
