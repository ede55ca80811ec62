package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The writes of one Firestore transaction, in order (AppUtils.runTransaction reads them all before
 * it writes any).
 */
public class BatchPlan {
    public enum OpType {
        UPDATE,
        UPDATE_MAP,
        INCREMENT,
        INCREMENT_BY,
        DECREMENT,
        DECREMENT_BY,
        WRITE,
        DELETE
    }

    public final List<Operation> operations = new ArrayList<>();

    public BatchPlan update(String path, String field, Object value) {
        Operation operation = new Operation(OpType.UPDATE, path, field);
        operation.value = value;
        operations.add(operation);
        return this;
    }
}
