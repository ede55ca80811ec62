package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.vote.remote.Voters;

/**
 * A vote cast on a piece of content: the content, and the vote record written for it.
 */
public class VoteEvent<M extends BaseFirestoreModel> {
    public final M model;
    public final Voters voters;

    public VoteEvent(M model, Voters voters) {
        this.model = model;
        this.voters = voters;
    }
}
