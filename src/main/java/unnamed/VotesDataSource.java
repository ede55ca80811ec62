/*
 * Reads and writes vote documents in the Firestore "Votes" collection and keeps VoteRepository's
 * cache and vote locks in step. updateVote merges a voter document and updateModel deletes the
 * document for a model; each skips test content and commits without waiting. fetchVotedUsers
 * chains three tasks: query the votes, cache the Voters list in the repository and the vote cache,
 * then load each voter's UserModel.
 */
package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.vote.remote.Voters;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VotesDataSource<M extends BaseFirestoreModel> implements RemoteDataSource<M> {

    /**
     * Created on first need inside fetchVotedUsers and reused afterwards.
     */
    public PublicationRepository userRepository;

    public final BaseRepository baseRepository;

    public VotesDataSource(BaseRepository baseRepository){

        this.baseRepository = baseRepository;
    }

    @Override
    public void updateVote(VoteEvent voteEvent, boolean opposite, int position, long timeStamp) {

        // A null event or test content returns before any write or cache change.
        if(voteEvent == null) return;

        if (HelperMethodUtil.isTestContent(voteEvent.model)) {
            return;
        }

        WriteBatch batch = FirebaseFirestore
                .getInstance()
                .batch();

        // The vote state must be set before the set call, which writes the voters object with
        // merge so that fields not in it are kept.
        voteEvent.voters.setVoteState(opposite);

        batch.set(FirebaseFirestore.getInstance().collection("Votes").document(voteEvent.voters.getUid()), voteEvent.voters, SetOptions.merge());

        // commit changes made in batch above
        batch.commit();

        // The commit is not awaited, so the cache entry is dropped and the lock cleared straight
        // away, whatever the outcome of the write.
        VoteRepository.getInstance().voteCache.entries.remove(Voters.getGeneratedUid(voteEvent.model));

        VoteRepository.getInstance().clearVoteLock(voteEvent.voters.getUid());
    }

    @Override
    public void updateModel(M voteM, int position, long timeStamp) {
        if(HelperMethodUtil.isTestContent(voteM)) return;

        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        batch.delete(FirebaseFirestore.getInstance().collection("Votes").document(Voters.getGeneratedUid(voteM)));
        batch.commit();

        VoteRepository.getInstance().voteCache.entries.remove(Voters.getGeneratedUid(voteM));

        // Unlike updateVote, this sets the lock for the generated uid rather than clearing it.
        VoteRepository.getInstance().setVoteLock(Voters.getGeneratedUid(voteM));

    }

    @Override
    public Task<List<UserModel>> fetchVotedUsers(int lastPosition, String voteParamsUid,
                                                 boolean voteListType , boolean freshData, boolean loadMore) {

        // Starting from an already completed task runs the query inside the chain, so a failure at
        // any stage fails the returned task.
        return Tasks.forResult(null).continueWithTask(task -> {

            Query query =  FirebaseFirestore
                    .getInstance()
                    .collection("Votes");
                    // Orders newest votes first, keeps only votes for voteParamsUid with the given
                    // vote state, and caps the count at lastPosition; Firestore rejects a limit
                    // that is not positive.
                    query = query.orderBy("timestamp", Query.Direction.DESCENDING)
                    .whereEqualTo("vote4Uid", voteParamsUid)
                    .whereEqualTo("voteState", voteListType)
                    .limit(lastPosition);

            return baseRepository.fetchQueryList(query, "Votes", "votedUsersRequest", Voters.class, true);

        }).continueWithTask(task -> {

            // getResult throws if the query failed, which fails this stage and every later one.
            List<Voters> userModels = task.getResult();

            Preconditions.checkNotNull(userModels);

            TaskCompletionSource<List<Voters>> source = new TaskCompletionSource<>();

            // cache the Voters list which contains the user UIDs
            BaseRepository.ValueHolder<?> valueHolder = new BaseRepository.ValueHolder<>("votedUsersRequest", userModels);
            // The holder map is created lazily, and any previous "votedUsersRequest" entry is
            // replaced.
            if (baseRepository.valueHolders == null) {
                baseRepository.valueHolders = new HashMap<>();
            }
            baseRepository.valueHolders.put("votedUsersRequest", valueHolder);

            // add the voters to the vote cache before resolving the task
            AppContainer.getInstance().getVoteCacheManager().addCache(userModels)
                    .addOnSuccessListener(new UserListSuccessListener(source, userModels))
                    .addOnFailureListener(source::trySetException);

            return source.getTask();
        }).continueWithTask(task -> {

            TaskCompletionSource<List<UserModel>> source = new TaskCompletionSource<>();

            List<Voters> users = task.getResult();
            Preconditions.checkNotNull(users);

            List<Task<UserModel>> userTasks = new ArrayList<>();

            for (Voters voters : users) {

                if(userRepository == null){
                    userRepository = PublicationRepository.createInstance();
                }

                userTasks.add(userRepository.fetchUserByUid(voters.getUserUid()));
            }

            // whenAllSuccess keeps the order of userTasks, fails if any fetch fails, and succeeds
            // with an empty list when there are no voters.
            Tasks.<UserModel>whenAllSuccess(userTasks)
                    .addOnSuccessListener(source::trySetResult)
                    .addOnFailureListener(source::trySetException);

            return source.getTask();
        });

    }

    @Override
    public Task<Void> fetchByQuery(String timeStamp, String voteParamsUid, boolean reset) {
        // Completes at once with null and runs no query.
        return BaseRepository.completedTask(null);
    }

    @Override
    public Task<Void> updateUsers(List<UserModel> userModels) {
        return null;
    }

    @Override
    public void clearAll3() {
    }
}
