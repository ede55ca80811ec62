package unnamed;

import java.util.Set;

/**
 * The field paths a merging write touches; a document keeps every field outside the mask.
 */
public final class FieldMask {
    private final Set<FieldPath> mask;

    public FieldMask(Set<FieldPath> mask) {
        this.mask = mask;
    }

    public Set<FieldPath> getMask() {
        return mask;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return mask.equals(((FieldMask) o).mask);
    }

    @Override
    public int hashCode() {
        return mask.hashCode();
    }
}
