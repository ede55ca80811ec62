/*
 * Value object pairing a sort direction with a field path. Equality and hash use both parts, and
 * toString gives the field's canonical string, prefixed with "-" for descending.
 */
package unnamed;

public class SortSpec {

    public final SortDirection direction;

    public final FieldPath field;

    public enum SortDirection {
        ASCENDING(1),
        DESCENDING(-1);

        public final int sign;

        SortDirection(int sign) {
            this.sign = sign;
        }

        public int getSign() {
            return sign;
        }
    }

    public SortSpec(SortDirection direction, FieldPath field) {
        this.direction = direction;
        this.field = field;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof SortSpec)) {
            return false;
        }

        SortSpec other = (SortSpec) obj;
        // Both direction and field must be non-null, since both are dereferenced here and in
        // hashCode.
        return direction == other.direction && field.equals(other.field);
    }

    @Override
    public int hashCode() {
        int result = 29;
        result = 31 * result + direction.hashCode();
        result = 31 * result + field.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // For example, a field whose canonical string is "name" prints as "name" ascending and
        // "-name" descending.
        return (direction == SortDirection.ASCENDING ? "" : "-") + field.canonicalString();
    }
}
