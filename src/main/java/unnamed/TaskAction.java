package unnamed;

/** A registration that can also be run as a task (ActionRunnable). */
public interface TaskAction {
    void execute();
}
