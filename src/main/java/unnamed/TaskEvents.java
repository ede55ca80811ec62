package unnamed;

/** Events of a TaskHost's tasks. */
public final class TaskEvents {
    private TaskEvents() {
    }

    /** Follows a task host's events (TaskHostListener). */
    public interface Listener {
    }
}
