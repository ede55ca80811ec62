package unnamed;

import com.evrovan.erudirereader.model.user.local.UserEntity;

/**
 * A model that users can vote for; getVoteInfo describes one vote by the given user.
 */
public interface Votable<M> {

    VoteInfo<M> getVoteInfo(UserEntity user);
}
