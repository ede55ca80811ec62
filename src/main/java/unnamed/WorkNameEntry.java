package unnamed;

/**
 * A row of the WorkName table: a unique work name and the id of a work spec enqueued under it.
 */
public final class WorkNameEntry {
    public final String name;
    public final String workSpecId;

    public WorkNameEntry(String name, String workSpecId) {
        this.name = name;
        this.workSpecId = workSpecId;
    }
}
