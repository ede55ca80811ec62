package unnamed;

/**
 * A queue of tasks.
 */
public interface TaskQueue {
}
