package unnamed;

import java.util.Map;

/**
 * One vote for a model: the model voted for, the text of the event told to its owner and the
 * metadata stored with the vote.
 */
public class VoteInfo<M> {
    public final M model;
    public final String message;
    public final Map<String, Object> metadata;

    public VoteInfo(M model, String message) {
        this(model, message, null);
    }

    public VoteInfo(M model, String message, Map<String, Object> metadata) {
        this.model = model;
        this.message = message;
        this.metadata = metadata;
    }
}
