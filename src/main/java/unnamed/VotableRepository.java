/*
 * Vote repository that fans writes out to a local and a remote source and reads voted users
 * through the base class's cached fetch. Writes go to the local source first, then the remote one,
 * and are dropped for test content. An upvote on another user's content that has no cached vote
 * also tries to complete a matching mission. User updates and query fetches go to the remote
 * source only.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.vote.local.VoteEntity;
import com.evrovan.erudirereader.model.vote.remote.Voters;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/**
 * Vote repository that passes each change to both a local and a remote source.
 * */
public class VotableRepository<M extends BaseFirestoreModel> extends BaseRepository implements RemoteDataSource<M>
{

    public RemoteDataSource<M> remoteSource;
    public RemoteDataSource<M> localSource;

    /**
     * Both sources receive this repository and are created once per instance.
     */
    public VotableRepository(Erudire application)
    {
        super(application);

        remoteSource = new RemoteVoteSource<>(this);
        localSource = new VotesDataSource<>(this);
    }

    @Override
    public void updateModel(M model,int voteCount,long savedTime)
    {
        if(HelperMethodUtil.isTestContent(model))
            return;

        localSource.updateModel(model,voteCount,savedTime);
        remoteSource.updateModel(model,voteCount,savedTime);
    }

    /**
     * A vote given as the content's VoteInfo: the signed-in user's Votes record for it is built
     * here and the vote goes on as a VoteEvent.
     */
    @SuppressWarnings("unchecked")
    public void updateVote(VoteInfo<? extends BaseFirestoreModel> info, boolean upvoted, int voteCount, long savedTime)
    {
        // The Voters uid comes from Voters.getGeneratedUid(model), the same key the other overload
        // uses for its vote cache lookup. The record names the current user as voter, and the
        // model's uid, author uid and collection as the target.
        M model = (M) info.model;
        Voters voters = new Voters();
        voters.setUid(Voters.getGeneratedUid(model));
        voters.setUserUid(Erudire.getCurrentUserId());
        voters.setVote4Uid(model.getUid());
        voters.setVote4UserUid(model.getUserUid());
        voters.setContentSource(model.getCollection());
        voters.setVoteState(upvoted);
        updateVote(new VoteEvent<>(model, voters), upvoted, voteCount, savedTime);
    }

    @Override
    public void updateVote(VoteEvent<M> event, boolean upvoted, int voteCount, long savedTime)
    {
        if(HelperMethodUtil.isTestContent(event.model))
            return;

        // The local source is updated before the remote one, and the mission check below runs only
        // after both calls have been made.
        localSource.updateVote(event,upvoted,voteCount,savedTime);
        remoteSource.updateVote(event,upvoted,voteCount,savedTime);

        if(upvoted && event.model != null)
        {
            String userId = Erudire.getCurrentUserId();
            // True when the content belongs to someone other than the current user, so upvoting
            // one's own content never counts toward a mission.
            boolean isForAuthor = !event.model.getUserUid().equals(userId);

            if(isForAuthor)
            {
                String generatedUid = Voters.getGeneratedUid(event.model);

                // A missing vote-cache entry under the generated uid is taken to mean this is the
                // first upvote.
                boolean noPreviousVotes = AppContainer.getInstance().getVoteCacheManager().getCacheData(generatedUid) == null;

                if(noPreviousVotes)
                {
                    String modelCollection = event.model.getCollection();

                    // For example, upvoting another user's item in "Posts" with no cached vote
                    // calls tryCompleteMission("UPVOTE_A_POST"). A collection not listed here
                    // triggers nothing.
                    switch (modelCollection)
                    {
                        case "BookChapters":
                            MissionHelper.tryCompleteMission("UPVOTE_A_CHAPTER");
                            break;
                        case "Insights":
                            MissionHelper.tryCompleteMission("UPVOTE_A_INSIGHT");
                            break;
                        case "Books":
                            MissionHelper.tryCompleteMission("UPVOTE_A_BOOK");
                            break;
                        case "Posts":
                            MissionHelper.tryCompleteMission("UPVOTE_A_POST");
                            break;
                        case "DiscussionQA":
                            MissionHelper.tryCompleteMission("UPVOTE_A_QA");
                            break;
                    }
                }
            }
        }
    }

    @Override
    public Task<Void> updateUsers(List<UserModel> userModels) {
        return remoteSource.updateUsers(userModels);
    }

    @Override
    public Task<Void> fetchByQuery(String requestKey,String searchQuery, boolean isSaved) {
        return remoteSource.fetchByQuery(requestKey, searchQuery, isSaved);
    }

    @Override
    public Task<List<UserModel>> fetchVotedUsers(int limit, String query, boolean isSaved, boolean forceRefresh,boolean clearExisting)
    {
        // When the base repository is disabled, ranked users come from PublicationRepository
        // instead, and query, isSaved and clearExisting are not used.
        if(!BaseRepository.enabled)
            return PublicationRepository.createInstance().fetchRankedUsers(limit,forceRefresh);

        BaseRepository.RemoteSource<UserModel> source = new BaseRepository.RemoteSource<UserModel>() {

            @Override
            public Task<Void> saveLocal(List<UserModel> paginated) {

                // Reads the holder stored under "votedUsersRequest", the key given to the request
                // below, caches its voters (the cache turns them into vote entities) and stores the users.
                List<Voters> votedUsers = (List<Voters>) takeHolder("votedUsersRequest").value;
                AppContainer.getInstance().getVoteCacheManager().addCache(votedUsers);

                return remoteSource.updateUsers(paginated);
            }

            @Override
            public Task<?> prepare(List<UserModel> all) {

                // Tasks.whenAllSuccess fails if either the user update or the model save fails.
                return Tasks.whenAllSuccess(remoteSource.updateUsers(all),BaseRepository.saveAllModels(all));
            }

            @Override
            public Task<Void> clearLocal() {
                // Clearing re-issues the query under "votedUsersRequest", the same key saveLocal
                // reads its holder from and the request below is created with, so all three must
                // match.
                return fetchByQuery("votedUsersRequest", query, isSaved);
            }

            @Override
            public Task<List<UserModel>> getRemote() {

                // Both getRemote overloads read from localSource, while getLocal reads from
                // remoteSource. The overload's own limit parameter replaces the outer one.
                return localSource.fetchVotedUsers(limit,query, isSaved,forceRefresh,clearExisting);
            }

            @Override
            public Task<List<UserModel>> getLocal() {
                return remoteSource.fetchVotedUsers(limit,query, isSaved,forceRefresh,clearExisting);
            }

            @Override
            public Task<List<UserModel>> getRemote(int limit) {
                return localSource.fetchVotedUsers(limit,query, isSaved,forceRefresh,clearExisting);
            }
        };

        BaseRepository.FetchRequest request = BaseRepository.FetchRequest.createWithDelete(limit,false,clearExisting,source,forceRefresh,"votedUsersRequest");
        return fetchWithCache(request);
    }

    @Override
    public void clearAll3() {
        // Base repository state is cleared first, then the remote source, then the local one.
        clearAll();
        remoteSource.clearAll3();
        localSource.clearAll3();
    }
}
