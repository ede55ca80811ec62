package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Votes on a piece of content as one source keeps them: the vote cache (RemoteVoteSource),
 * Firestore (VotesDataSource) and VotableRepository that joins the two.
 */
public interface RemoteDataSource<M extends BaseFirestoreModel> {

    void updateModel(M model, int voteCount, long savedTime);

    void updateVote(VoteEvent<M> event, boolean upvoted, int voteCount, long savedTime);

    Task<Void> updateUsers(List<UserModel> userModels);

    Task<Void> fetchByQuery(String requestKey, String searchQuery, boolean isSaved);

    Task<List<UserModel>> fetchVotedUsers(int limit, String query, boolean isSaved, boolean forceRefresh, boolean clearExisting);

    void clearAll3();
}
