/*
 * Mutation that writes only the fields listed in its mask onto a document's existing data, then
 * applies field transform results on top. applyToRemoteDocument uses the server's version and
 * transform results and marks the document committed. applyToLocalView uses locally computed
 * transforms and marks local mutations. A document that is not found becomes unknown at the result
 * version when applied remotely and is left unchanged locally.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PatchMutation extends BaseMutation {
  public final ObjectValue value;
  public final FieldMask mask;

  public PatchMutation(
      CacheKey key,
      ObjectValue value,
      FieldMask mask,
      Precondition mutationInfo) {
    super(key, mutationInfo, new ArrayList<>());
    this.value = value;
    this.mask = mask;
  }

  public PatchMutation(
      CacheKey key,
      ObjectValue value,
      FieldMask mask,
      Precondition mutationInfo,
      List<FieldChange> fieldChanges) {
    super(key, mutationInfo, fieldChanges);
    this.value = value;
    this.mask = mask;
  }

  @Override
  public void applyToRemoteDocument(MutableDocument document, MutationResult mutationResult) {
    verifyKeyMatches(document);

    if (!DocumentUtil.isFoundDocument(document)) {
      document.convertToUnknownDocument(
          mutationResult.getVersion());
      document.setCommittedMutations();
    } else {
      Map<FieldPath, DocumentValue> transformResults =
          serverTransformResults(document, mutationResult.getTransformResults());
      // Masked values are set first and transforms second, so a transform result wins where both
      // write the same path.
      ObjectValue newData = document.getData();
      newData.setAll(getFieldsNotInMask());
      newData.setAll(transformResults);
      document.convertToFoundDocument(mutationResult.getVersion(), newData);

      document.setCommittedMutations();
    }
  }

  @Override
  public void applyToLocalView(
      MutableDocument document, LocalWriteTime localWriteTime) {
    verifyKeyMatches(document);

    if (!DocumentUtil.isFoundDocument(document)) {
      return;
    }

    Map<FieldPath, DocumentValue> transformResults = localTransformResults(localWriteTime, document);
    ObjectValue newData = document.getData();
    newData.setAll(getFieldsNotInMask());
    newData.setAll(transformResults);

    // A document that is not valid gets SnapshotVersion.NONE; otherwise the local patch keeps the
    // document's existing version.
    SnapshotVersion version =
            document.isValidDocument() ? document.getVersion() : SnapshotVersion.NONE;
    document.convertToFoundDocument(version, newData);
    document.setLocalMutations();
  }

  /**
   * Returns a FieldPath/Value map with this patch's value for every non-empty path of the field mask.
   */
  public final Map<FieldPath, DocumentValue> getFieldsNotInMask() {
    Map<FieldPath, DocumentValue> result = new HashMap<>();
    for (FieldPath fieldPath : mask.getMask()) {
      if (!fieldPath.isEmpty()) {
        result.put(fieldPath, value.getAtPath(value.getProto(), fieldPath));
      }
    }

    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PatchMutation that = (PatchMutation) o;
    // Equality compares key, value and field transforms; mask and precondition are not compared.
    return hasSameKey(that)
        && value.equals(that.value)
        && fieldChanges.equals(that.fieldChanges);
  }

  @Override
  public int hashCode() {
    // Hash uses key and value only, a subset of what equals checks, so equal patches hash alike.
    int result = getKeyHash();
    result = 31 * result + value.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return StringUtils2.startBuilder("PatchMutation{")
        .append(getPreconditionString())
        .append(", mask=")
        .append(mask)
        .append(", value=")
        .append(value)
        .append("}")
        .toString();
  }
}
