package unnamed;

/**
 * A vote change on one item: its new vote count and whether the current user now upvotes or
 * downvotes it (neither when the vote was taken back).
 */
public class VoteUpdate<M> {

    public final M model;
    public final long count;
    public final boolean upvoted;
    public final boolean downvoted;

    public VoteUpdate(M model, long count, boolean upvoted, boolean downvoted) {
        this.model = model;
        this.count = count;
        this.upvoted = upvoted;
        this.downvoted = downvoted;
    }
}
