/*
 * Holds a TaskHost as a TaskEvents.Listener; the class declares no methods of its own.
 */
package unnamed;

public class TaskHostListener implements TaskEvents.Listener {

    public final TaskHost host;

    public TaskHostListener(TaskHost host) {
        this.host = host;
    }
}
