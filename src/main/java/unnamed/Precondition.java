/*
 * Decides whether a write may apply to a document by one of two tests: an expected update version
 * or an expected existence flag. NONE, with both fields null, passes every document, and equals,
 * hashCode and toString follow the same two fields.
 */
package unnamed;

/** What a document must be for a write to apply: existing or not, or at a given version. */
public final class Precondition {
    /** No condition: the write always applies. */
    public static final Precondition NONE = new Precondition(null, null);

    public final SnapshotVersion updateTime;
    public final Boolean exists;

    public Precondition(SnapshotVersion updateTime, Boolean exists) {
        this.updateTime = updateTime;
        this.exists = exists;
    }

    /**
     * A set updateTime takes priority and exists is then ignored: the document must be found and
     * at exactly that version.
     */
    public boolean isValidFor(MutableDocument document) {
        if (updateTime != null) {
            return document.isFoundDocument() && document.getVersion().equals(updateTime);
        }
        if (exists != null) {
            return exists == document.isFoundDocument();
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Precondition)) return false;
        Precondition that = (Precondition) o;
        // Null-aware comparison of each field, so two instances built with both fields null are
        // equal to NONE.
        return (updateTime == null ? that.updateTime == null : updateTime.equals(that.updateTime))
                && (exists == null ? that.exists == null : exists.equals(that.exists));
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, so NONE hashes to 0.
        return 31 * (updateTime != null ? updateTime.hashCode() : 0) + (exists != null ? exists.hashCode() : 0);
    }

    @Override
    public String toString() {
        if (updateTime != null) return "Precondition{updateTime=" + updateTime + "}";
        if (exists != null) return "Precondition{exists=" + exists + "}";
        return "Precondition{<none>}";
    }
}
