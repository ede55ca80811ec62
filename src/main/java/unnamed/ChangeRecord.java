/*
 * Immutable value pairing a change kind (ADDED or REMOVED) with the Segment it applies to.
 * Equality and hash code both combine the kind and the item, so two records match only when both
 * fields are equal.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ChangeRecord {

    public enum ChangeType {
        ADDED,
        REMOVED
    }

    @NonNull
    public final ChangeType changeType;
    public final Segment item;

    public ChangeRecord(@NonNull ChangeType changeType, @NonNull Segment item) {
        this.changeType = changeType;
        this.item = item;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChangeRecord)) return false;
        ChangeRecord that = (ChangeRecord) o;
        return changeType.equals(that.changeType) && item.equals(that.item);
    }

    @Override
    public int hashCode() {
        // Seeded with 67, then each field is folded in by multiplying by 31. Records equal under
        // equals() therefore get equal hashes.
        int result = 67;
        result = 31 * result + changeType.hashCode();
        result = 31 * result + item.hashCode();
        return result;
    }
}
