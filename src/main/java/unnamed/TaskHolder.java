/*
 * Holds one TaskResult2, created with the holder and never replaced.
 */
package unnamed;

public final class TaskHolder<ResultT> {
    public final TaskResult2<ResultT> taskSource = new TaskResult2();
}
