/*
 * Combines a local and a remote FollowDataSource for follow lists and follow actions. Each of the
 * three list getters builds a FetchRequest whose RemoteSource reads from remote or local, saves
 * remote results locally, and passes its request key to saveFollowRelation; the request then goes
 * to fetchWithCache. The fetch methods forward to those getters. followUser and unfollowUser run
 * the local and remote calls together; on failure they change the follow cache and post sticky
 * FollowChangedEvents before failing the returned Task.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.follow.local.FollowedUsersEntity;
import com.evrovan.erudirereader.model.follow.remote.FollowUsers;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import java.util.Objects;

public class FollowRepository extends BaseRepository implements FollowDataSource {

    public String tag = "FollowUserRepository";

    /**
     * Both sources receive this repository when they are built.
     */
    public FollowDataSource localRepository = new FollowRepositoryImpl(this);

    public FollowDataSource remoteRepository = new FollowRemoteRepository(this);

    public FollowRepository(Erudire erudire) {
        super(erudire);
    }

    /**
     * Local is synced before remote, and clearAll runs after both calls have returned.
     */
    @Override
    public void sync() {

        localRepository.sync();

        remoteRepository.sync();

        clearAll();
    }

    /** The user lists' names: followers, following and mutual follows (friends) of a user. */
    public Task<List<FollowUsers>> fetchFollowers(String userId, int limit, boolean loadMore) {
        // loadMore becomes getFollowers' forceRefresh, which is passed to the FetchRequest and
        // forwarded to both sources.
        return getFollowers(userId, limit, loadMore);
    }

    public Task<List<FollowUsers>> fetchFollowing(String userId, int limit, boolean loadMore) {
        return getFollowing(userId, limit, loadMore);
    }

    public Task<List<FollowUsers>> fetchMutualFollows(String userId, int limit, boolean loadMore) {
        // Mutual follows are served by getFriends.
        return getFriends(userId, limit, loadMore);
    }

    @Override
    public Task<List<FollowUsers>> getFollowers(String userId, int limit, boolean forceRefresh) {

        // The three getters build the same request and differ only in the source method called and
        // the request key. getRemote(int) takes its limit as a parameter instead of using the one
        // captured here.
        FetchRequest<FollowUsers> fetchRequest = FetchRequest.createWithDelete(limit, false, true,
                new RemoteSource<FollowUsers>() {
                    @Override
                    public Task<Void> saveLocal(List<FollowUsers> list) {

                        return localRepository.saveFollowers(list);
                    }

                    @Override
                    public Task<?> prepare(List<FollowUsers> list) {

                        // Nothing to prepare; an already completed Task with a null result is
                        // returned.
                        return completedTask(null);
                    }

                    @Override
                    public Task<Void> clearLocal() {

                        // The request key goes in the parameter named userId, and the listed
                        // user's id goes in otherUserId. The same key is also passed to
                        // createWithDelete.
                        return saveFollowRelation("followerRequest", userId);
                    }

                    @Override
                    public Task<List<FollowUsers>> getRemote() {

                        return remoteRepository.getFollowers(userId, limit, forceRefresh);
                    }

                    @Override
                    public Task<List<FollowUsers>> getLocal() {

                        return localRepository.getFollowers(userId, limit, forceRefresh);
                    }

                    @Override
                    public Task<List<FollowUsers>> getRemote(int limit) {

                        return remoteRepository.getFollowers(userId, limit, forceRefresh);
                    }
                }, forceRefresh, "followerRequest");

        return fetchWithCache(fetchRequest);
    }

    @Override
    public Task<List<FollowUsers>> getFriends(String userId, int limit, boolean forceRefresh) {

        FetchRequest<FollowUsers> fetchRequest = FetchRequest.createWithDelete(limit, false, true,
                new RemoteSource<FollowUsers>() {
                    @Override
                    public Task<Void> saveLocal(List<FollowUsers> list) {

                        // Friend lists are stored through saveFollowers as well.
                        return localRepository.saveFollowers(list);
                    }

                    @Override
                    public Task<?> prepare(List<FollowUsers> list) {

                        return completedTask(null);
                    }

                    @Override
                    public Task<Void> clearLocal() {

                        return saveFollowRelation("friendsRequest", userId);
                    }

                    @Override
                    public Task<List<FollowUsers>> getRemote() {

                        return remoteRepository.getFriends(userId, limit, forceRefresh);
                    }

                    @Override
                    public Task<List<FollowUsers>> getLocal() {

                        return localRepository.getFriends(userId, limit, forceRefresh);
                    }

                    @Override
                    public Task<List<FollowUsers>> getRemote(int limit) {

                        return remoteRepository.getFriends(userId, limit, forceRefresh);
                    }
                }, forceRefresh, "friendsRequest");

        return fetchWithCache(fetchRequest);
    }

    @Override
    public Task<Void> unfollowUser(String otherUserId) {

        // Captured before the calls start, for use in the failure handler.
        final String currentUserId = Erudire.getCurrentUserId();

        TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();

        // whenAllSuccess fails if either the local or the remote unfollow fails; on success the
        // handler only completes the returned Task.
        Tasks.whenAllSuccess(localRepository.unfollowUser(otherUserId), remoteRepository.unfollowUser(otherUserId))
                .addOnSuccessListener(aVoid -> taskCompletionSource.trySetResult(null))
                .addOnFailureListener(e -> {
                    AppLog.log();

                    // On failure, two entries are added to the follow cache: the current user as
                    // Follower of the other user, and the other user as Following of the current
                    // user. Each is announced with a sticky FollowChangedEvent of type 1.
                    FollowUsers flwCur = new FollowUsers(currentUserId, FollowUsers.Follower, otherUserId);
                    FollowUsers otheFollwer = new FollowUsers(otherUserId, FollowUsers.Following, currentUserId);

                    ModelCache<FollowUsers, FollowedUsersEntity> weakHashMap = AppContainer.getInstance()
                            .getFollowUserCacheManger();

                    weakHashMap.addCache(flwCur);
                    weakHashMap.addCache(otheFollwer);

                    EventBus.getDefault().postSticky(new FollowChangedEvent(flwCur, 1));
                    EventBus.getDefault().postSticky(new FollowChangedEvent(otheFollwer, 1));

                    // The cache and the events are updated before the returned Task fails.
                    taskCompletionSource.trySetException(e);
                });

        return taskCompletionSource.getTask();
    }

    @Override
    public Task<Void> saveFollowers(List<FollowUsers> list) {

        return localRepository.saveFollowers(list);
    }

    @Override
    public Task<Void> followUser(String otherUserId) {

        // A user marked for deletion is not followed: a completed Task is returned and neither
        // source is called. A user not found (null) is still followed.
        UserEntity userEntity = UserUtils.getInstance().getUser(otherUserId);

        if (userEntity != null && userEntity.isMark4Deletion()) {
            return completedTask(null);
        }

        TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();

        Tasks.whenAllSuccess(localRepository.followUser(otherUserId), remoteRepository.followUser(otherUserId))
                .addOnSuccessListener(list -> {

                    // The FOLLOW_CREATOR mission is tried only after both sides succeed, and only
                    // for a creator.
                    if (userEntity != null && userEntity.isCreator()) {
                        MissionHelper.tryCompleteMission("FOLLOW_CREATOR");
                    }

                    taskCompletionSource.trySetResult(null);
                }).addOnFailureListener(e -> {

            // Unlike unfollowUser, this id is read from Firebase auth when the failure arrives;
            // requireNonNull throws if no user is signed in, and the cast requires AuthUserImpl.
            String userId = ((AuthUserImpl) Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser())).userInfo.uid;

            ModelCache<FollowUsers, FollowedUsersEntity> weakHashMap = AppContainer.getInstance()
                    .getFollowUserCacheManger();

            // Uses getEntityUid keys for the same two pairs that unfollowUser adds. The entries
            // found are deleted from the cache and announced with type 2.
            FollowUsers fMe = weakHashMap.getCacheModel(FollowedUsersEntity.getEntityUid(userId,
                    FollowUsers.Follower, otherUserId));

            FollowUsers fHer = weakHashMap.getCacheModel(FollowedUsersEntity.getEntityUid(otherUserId,
                    FollowUsers.Following, userId));

            AppContainer.getInstance().getFollowUserCacheManger().deleteCache(fMe);

            AppContainer.getInstance().getFollowUserCacheManger().deleteCache(fHer);

            EventBus.getDefault().postSticky(new FollowChangedEvent(fMe, 2));

            EventBus.getDefault().postSticky(new FollowChangedEvent(fHer, 2));

            AppLog.log();

            taskCompletionSource.trySetException(e);
        });

        return taskCompletionSource.getTask();
    }

    @Override
    public Task<List<FollowUsers>> getFollowing(String userId, int limit, boolean forceRefresh) {

        FetchRequest<FollowUsers> fetchRequest = FetchRequest.createWithDelete(limit, false, true, new RemoteSource<FollowUsers>() {
            @Override
            public Task<Void> saveLocal(List<FollowUsers> data) {

                // Following lists are also stored through saveFollowers.
                return localRepository.saveFollowers(data);
            }

            @Override
            public Task<?> prepare(List<FollowUsers> data) {

                return completedTask(null);
            }

            @Override
            public Task<Void> clearLocal() {

                return saveFollowRelation("followingRequest", userId);
            }

            @Override
            public Task<List<FollowUsers>> getRemote() {

                return remoteRepository.getFollowing(userId, limit, forceRefresh);
            }

            @Override
            public Task<List<FollowUsers>> getLocal() {

                return localRepository.getFollowing(userId, limit, forceRefresh);
            }

            @Override
            public Task<List<FollowUsers>> getRemote(int limit) {

                return remoteRepository.getFollowing(userId, limit, forceRefresh);
            }
        }, forceRefresh, "followingRequest");

        return fetchWithCache(fetchRequest);
    }

    @Override
    public Task<Void> saveFollowRelation(String userId, String otherUserId) {

        return localRepository.saveFollowRelation(userId, otherUserId);
    }
}
