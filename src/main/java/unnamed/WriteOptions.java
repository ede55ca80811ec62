/*
 * Immutable pair of a merge flag and an optional field mask. Construction rejects a mask unless
 * merge is true. REPLACE and MERGE are the two presets without a mask. equals and hashCode both
 * use both fields, and a null mask equals only another null mask.
 */
package unnamed;

public final class WriteOptions {

    public static final WriteOptions REPLACE = new WriteOptions(false, null);
    public static final WriteOptions MERGE = new WriteOptions(true, null);

    public final boolean merge;
    public final FieldMask fieldMask;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WriteOptions writeOptions = (WriteOptions) obj;
        if (merge != writeOptions.merge) {
            return false;
        }
        FieldMask fieldMask = this.fieldMask;
        FieldMask otherFieldMask = writeOptions.fieldMask;
        return fieldMask != null ? fieldMask.equals(otherFieldMask) : otherFieldMask == null;
    }

    public WriteOptions(boolean merge, FieldMask fieldMask) {
        // A non-null mask with merge false fails here, so every instance has either merge true or
        // a null mask.
        Assertions.checkArgument(fieldMask == null || merge, "Cannot specify a fieldMask for non-merge sets()", new Object[0]);
        this.merge = merge;
        this.fieldMask = fieldMask;
    }

    public int hashCode() {
        // Example: MERGE hashes to 31 and REPLACE to 0; a mask adds its own hash to the 31.
        int result = (merge ? 1 : 0) * 31;
        FieldMask fieldMask = this.fieldMask;
        return result + (fieldMask != null ? fieldMask.hashCode() : 0);
    }
}
