package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.vote.local.VoteEntity;
import com.evrovan.erudirereader.model.vote.local.VoteEntity_;
import com.evrovan.erudirereader.model.vote.remote.Voters;
import com.google.android.gms.tasks.Task;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The votes kept on the device (the vote and user caches); the side VotableRepository reads
 * before Firestore and writes after it.
 */
public class RemoteVoteSource<M extends BaseFirestoreModel> implements RemoteDataSource<M> {
    public final BaseRepository repository;

    public RemoteVoteSource(BaseRepository repository) {
        this.repository = repository;
    }

    public final QueryBuilder<VoteEntity> votesFor(String vote4Uid, boolean voteState) {
        return AppContainer.getInstance().getVoteCacheManager().getQueryBuilder()
                .equal(VoteEntity_.vote4ID, vote4Uid)
                .and()
                .equal(VoteEntity_.voteState, voteState);
    }

    /**
     * The vote on this content is gone: its cached entry is removed.
     */
    @Override
    public void updateModel(M model, int voteCount, long savedTime) {
        AppContainer.getInstance().getVoteCacheManager().deleteCache(Voters.getGeneratedUid(model));
    }

    @Override
    public void updateVote(VoteEvent<M> event, boolean upvoted, int voteCount, long savedTime) {
        AppContainer.getInstance().getVoteCacheManager().addCache(event.voters);
    }

    @Override
    public Task<Void> updateUsers(List<UserModel> userModels) {
        return AppContainer.getInstance().getUserCacheManger().addCache(userModels);
    }

    /**
     * Drops the cached votes of the content, so the next read of its voters comes from Firestore.
     */
    @Override
    public Task<Void> fetchByQuery(String requestKey, String searchQuery, boolean isSaved) {
        return AppContainer.getInstance().getVoteCacheManager().deleteCache(votesFor(searchQuery, isSaved));
    }

    /**
     * The cached users who voted on the content, newest vote first; voters whose user is not
     * cached are left out.
     */
    @Override
    public Task<List<UserModel>> fetchVotedUsers(int limit, String query, boolean isSaved, boolean forceRefresh, boolean clearExisting) {
        return repository.queryModels(AppContainer.getInstance().getVoteCacheManager(), limit,
                        votesFor(query, isSaved).orderDesc(VoteEntity_.timeStamp), "votedUsersRequest", clearExisting)
                .continueWith(task -> {
                    List<UserModel> users = new ArrayList<>();
                    for (Voters voters : task.getResult()) {
                        UserModel user = AppContainer.getInstance().getUserCacheManger().getCacheModel(voters.getUserUid());
                        if (user != null) users.add(user);
                    }
                    return users;
                });
    }

    @Override
    public void clearAll3() {
    }
}
