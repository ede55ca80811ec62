package unnamed;

/**
 * One step of a {@link BatchPlan}: what to do to the document at path (and field).
 */
public class Operation {
    public final BatchPlan.OpType type;
    public final String path;
    public final String field;
    public Object value;

    public Operation(BatchPlan.OpType type, String path, String field) {
        this.type = type;
        this.path = path;
        this.field = field;
    }
}
