/*
 * Builds a list of write operations, each with a type, a target key and, optionally, a field and
 * value. update appends one UPDATE operation and returns the builder so calls can be chained.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class UpdateBuilder {

    public List<Operation> operations = new ArrayList<>();


    public enum OperationType {
        UPDATE,
        UPDATE_MAP,
        INCREMENT,
        DECREMENT,
        WRITE,
        WRITE_MAP,
        INCREMENT_BY,
        DECREMENT_BY,
        DELETE;

    }

    /**
     * Operation is an inner, non-static class, so each one needs an enclosing UpdateBuilder. Its
     * constructors leave field and value null for the caller to fill in.
     */
    public class Operation {

        public OperationType type;
        public String key;
        public String field;
        public Object value;

        public Operation(OperationType type, String key) {
            this.type = type;
            this.key = key;
        }

        public Operation(OperationType type, DocumentRef reference) {
            this.type = type;
            this.key = reference.getKey();
        }
    }

    public UpdateBuilder update(String id, String key, Object value) {
        Operation operation = new Operation(UpdateBuilder.OperationType.UPDATE, id);
        operation.field = key;
        operation.value = value;
        operations.add(operation);
        return this;
    }

}
