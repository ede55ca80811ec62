package unnamed;

/** A transform a write applies to one field, such as a server timestamp (BaseMutation). */
public final class FieldChange {
    public final FieldPath fieldPath;
    public final ValueTransform transform;

    public FieldChange(FieldPath fieldPath, ValueTransform transform) {
        this.fieldPath = fieldPath;
        this.transform = transform;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldChange)) return false;
        FieldChange that = (FieldChange) o;
        return fieldPath.equals(that.fieldPath) && transform.equals(that.transform);
    }

    @Override
    public int hashCode() {
        return 31 * fieldPath.hashCode() + transform.hashCode();
    }
}
