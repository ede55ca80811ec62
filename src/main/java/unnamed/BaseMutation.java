package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A mutation that also applies field transforms (such as server timestamps) to the document. */
public abstract class BaseMutation extends Mutation {
    protected final List<FieldChange> fieldChanges;

    protected BaseMutation(CacheKey key, Precondition precondition, List<FieldChange> fieldChanges) {
        super(key, precondition);
        this.fieldChanges = fieldChanges;
    }

    public List<FieldChange> getFieldChanges() {
        return fieldChanges;
    }

    /** The field values after the server's transform results, one result per field change in order. */
    protected Map<FieldPath, DocumentValue> serverTransformResults(
            MutableDocument document, List<DocumentValue> transformResults) {
        Assertions.hardAssert(
                transformResults.size() == fieldChanges.size(),
                "server transform count (%d) should match field transform count (%d)",
                transformResults.size(), fieldChanges.size());
        Map<FieldPath, DocumentValue> result = new HashMap<>(fieldChanges.size());
        for (int i = 0; i < fieldChanges.size(); i++) {
            FieldChange fieldChange = fieldChanges.get(i);
            DocumentValue previousValue = document.getField(fieldChange.fieldPath);
            result.put(fieldChange.fieldPath, fieldChange.transform.mergeValue(previousValue, transformResults.get(i)));
        }
        return result;
    }

    /** The field values shown locally until the server answers. */
    protected Map<FieldPath, DocumentValue> localTransformResults(
            LocalWriteTime localWriteTime, MutableDocument document) {
        Map<FieldPath, DocumentValue> result = new HashMap<>(fieldChanges.size());
        for (FieldChange fieldChange : fieldChanges) {
            DocumentValue previousValue = document.getField(fieldChange.fieldPath);
            result.put(fieldChange.fieldPath, fieldChange.transform.computeLocalValue(previousValue, localWriteTime));
        }
        return result;
    }
}
