/*
 * Loads and caches vote documents from the Firestore "Votes" collection for feed items. Each item
 * maps to a vote id through Voters.getGeneratedUid. Lookups check a lock store first, then the
 * local vote cache manager, then Firestore. A missing document locks its id so later calls skip
 * the network, and a found one clears the lock. loadVote binds the result straight into a view
 * holder, while syncVote and syncVotes only warm the cache and report completion through Play
 * services Tasks.
 */
package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.vote.local.VoteEntity;
import com.evrovan.erudirereader.model.vote.local.VoteEntity_;
import com.evrovan.erudirereader.model.vote.remote.Voters;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

public class VoteRepository {

    /**
     * Created lazily by getInstance, which is synchronized so concurrent callers share one
     * instance.
     */
    public static VoteRepository instance;
    /**
     * In-memory map from a model's uid, not its vote id, to the vote loaded for it.
     */
    public ValueCache<String, VoteEntity> voteCache = new ValueCache<>();


    public static synchronized VoteRepository getInstance() {
        if (instance == null) {
            instance = new VoteRepository();
        }
        return instance;
    }

    /**
     * A lock marks a vote document found missing, so no remote fetch is tried for it.
     */
    public final boolean isVoteLocked(String uid) {
        VoteLockStore lockHandler = VoteLockStore.getInstance();
        return lockHandler.contains(uid + "_Vote");
    }

    public void clearVoteLock(String uid) {
        VoteLockStore lockHandler = VoteLockStore.getInstance();
        lockHandler.remove(uid + "_Vote");
    }

    public void setVoteLock(String uid) {
        VoteLockStore lockHandler = VoteLockStore.getInstance();
        lockHandler.add(uid + "_Vote");
    }

    public void loadVote(final BaseViewHolder<VoteEntity> viewHolder, final BaseFirestoreModel model) {
        final String voteId = Voters.getGeneratedUid(model);
        if (isVoteLocked(voteId)) {
            viewHolder.bind(null);
            return;
        }
        // A local cache hit binds without touching Firestore.
        VoteEntity voteEntity = AppContainer.getInstance().getVoteCacheManager().getCacheData(voteId);
        if (voteEntity != null) {
            voteCache.put(model.getUid(), voteEntity);
            viewHolder.bind(voteEntity);
            return;
        }

        FirebaseFirestore.getInstance().collection("Votes")
          .document(voteId)
          .get()
          .addOnSuccessListener(snapShot -> {
              if (snapShot.exists()) {
                  Voters voters = snapShot.toObject(Voters.class);

                  // The fetched voters are stored first, then read back by voteId, so the holder
                  // gets the same VoteEntity form as a cache hit.
                  AppContainer.getInstance().getVoteCacheManager().addCache(voters);

                  VoteEntity vote = AppContainer.getInstance().getVoteCacheManager().getCacheData(voteId);

                  voteCache.put(model.getUid(), vote);

                  viewHolder.bind(vote);

                  clearVoteLock(voteId);


              } else {
                  // For a missing document, binds null, locks the id and drops any stale cache
                  // entry.
                  viewHolder.bind(null);
                  setVoteLock(voteId);

                  AppContainer.getInstance().getVoteCacheManager().deleteCache(voteId);
              }
          });

    }


    public Task<Void> syncVote(final BaseFirestoreModel baseModel) {

        // Test content and user models skip syncing and complete at once.
        if (HelperMethodUtil.isTestContent(baseModel) || baseModel instanceof UserModel) {
            return BaseRepository.completedTask(null);
        }

        final TaskCompletionSource<Void> task = new TaskCompletionSource<>();

        final String voteId = Voters.getGeneratedUid(baseModel);

        // skip if the vote is already cached
        String id = AppContainer.getInstance().getVoteCacheManager().getStringValue(voteId, VoteEntity_.uid);
        // A non-null uid means the vote is already cached locally.
        if (id != null) {
            return BaseRepository.completedTask(null);
        }

        // if vote exists cache it
        if (!isVoteLocked(voteId)) {
            FirebaseFirestore.getInstance().collection("Votes")
              .document(voteId)
              .get()
              .addOnSuccessListener(snapShot -> {

                  if (snapShot.exists()) {
                      Voters voters = snapShot.toObject(Voters.class);
                      AppContainer.getInstance().getVoteCacheManager().addCache(voters);
                      clearVoteLock(voteId);
                  } else {

                      setVoteLock(voteId);
                      AppContainer.getInstance().getVoteCacheManager().deleteCache(voteId);
                  }

                  // Resolves whether or not the document exists, while a failed read fails the
                  // task instead.
                  task.trySetResult(null);

              }).addOnFailureListener(task::trySetException);
        } else {
            return BaseRepository.completedTask(null);
        }


        return task.getTask();
    }

    public Task<Void> syncVotes(final List<? extends BaseFirestoreModel> models) {
        // Starting from a completed task runs the loop inside a continuation, which runs on the
        // main thread when no executor is given.
        return Tasks.forResult(null)
          .continueWithTask(objectTask -> {
              final TaskCompletionSource<Void> bulkTask = new TaskCompletionSource<>();
              List<Task<Void>> votes = new ArrayList<>();

              for (BaseFirestoreModel model : models) {
                  votes.add(syncVote(model));
              }


              // Fails if any single sync fails, and an empty list succeeds at once, and the
              // outcome is passed on to bulkTask.
              Tasks.whenAllSuccess(votes)
                .addOnSuccessListener(new AllSuccessListener(bulkTask))
                .addOnFailureListener(bulkTask::trySetException);


              return bulkTask.getTask();
          });
    }
}
