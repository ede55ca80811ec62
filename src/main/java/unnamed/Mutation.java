/*
 * Base of a write to one document, keyed by a CacheKey and guarded by a Precondition. Subclasses
 * implement the two apply methods. The protected helpers give them a key check before applying,
 * equality tests on key or on key plus precondition, hash codes that match those tests, and a
 * shared toString fragment.
 */
package unnamed;

/** A write to one cached document, applied when the server confirms it and to the local view before. */
public abstract class Mutation {
    private final CacheKey key;
    private final Precondition precondition;

    protected Mutation(CacheKey key, Precondition precondition) {
        this.key = key;
        this.precondition = precondition;
    }

    public CacheKey getKey() {
        return key;
    }

    public Precondition getPrecondition() {
        return precondition;
    }

    public abstract void applyToRemoteDocument(MutableDocument document, MutationResult mutationResult);

    public abstract void applyToLocalView(MutableDocument document, LocalWriteTime localWriteTime);

    /** Checks that the document is the one this mutation writes. */
    protected void verifyKeyMatches(MutableDocument document) {
        // The message takes no format arguments, so the argument array is empty.
        Assertions.hardAssert(
                document.getKey().equals(key),
                "Can only apply a mutation to a document with the same key",
                new Object[0]);
    }

    protected boolean hasSameKey(Mutation other) {
        return key.equals(other.key);
    }

    protected boolean hasSameKeyAndPrecondition(Mutation other) {
        return key.equals(other.key) && precondition.equals(other.precondition);
    }

    protected int getKeyHash() {
        return key.hashCode();
    }

    protected int getKeyAndPreconditionHash() {
        // Hashes the same two parts that hasSameKeyAndPrecondition compares, so mutations equal by
        // that test hash alike. For example, key hash 2 and precondition hash 5 give 31*2+5 = 67.
        return 31 * key.hashCode() + precondition.hashCode();
    }

    protected String getPreconditionString() {
        return "key=" + key + ", precondition=" + precondition;
    }
}
