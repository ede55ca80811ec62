package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * The current user's vote on a model: up, down or neither (AppUtils.setVoteIcon).
 */
public class VoteState<T extends BaseFirestoreModel> {
    public final T model;
    public final boolean upVoted;
    public final boolean downVoted;

    public VoteState(T model, boolean upVoted, boolean downVoted) {
        this.model = model;
        this.upVoted = upVoted;
        this.downVoted = downVoted;
    }
}
