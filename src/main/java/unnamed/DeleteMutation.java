/*
 * Delete mutation. Applied to a document acknowledged by the server, it turns the entry into a
 * missing document at the committed version and flags it as having committed mutations. In the
 * local view it does this at version NONE, and only when the precondition holds.
 */
package unnamed;

public final class DeleteMutation extends Mutation {

    public DeleteMutation(CacheKey segment, Precondition precondition) {
        super(segment, precondition);
    }

    @Override
    public void applyToRemoteDocument(MutableDocument segment, MutationResult mutationResult) {
        verifyKeyMatches(segment);
        // A server result for a delete must carry no transform results; any present fail a hard
        // assertion.
        Assertions.hardAssert(
                mutationResult.transformResults.isEmpty(),
                "Transform results received by DeleteMutation.",
                new Object[0]);

        segment.convertToNoDocument(mutationResult.version);
        segment.documentState = MutableDocument.DocumentState.HAS_COMMITTED_MUTATIONS;
    }

    @Override
    public void applyToLocalView(MutableDocument segment, LocalWriteTime localWriteTime) {
        verifyKeyMatches(segment);

        // When the precondition fails, the local document is left untouched.
        if (getPrecondition().isValidFor(segment)) {
            segment.convertToNoDocument(SnapshotVersion.NONE);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // Two deletes are equal when they share key and precondition, which matches the hash code
        // from getKeyAndPreconditionHash().
        return hasSameKeyAndPrecondition((DeleteMutation) o);
    }

    @Override
    public int hashCode() {
        return getKeyAndPreconditionHash();
    }

    @Override
    public String toString() {
        return new StringBuilder("DeleteMutation{").append(getPreconditionString()).append("}").toString();
    }
}
