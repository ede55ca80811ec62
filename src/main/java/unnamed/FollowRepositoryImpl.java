/*
 * Keeps the follow graph in a local model cache. Following or unfollowing another user writes or
 * removes a pair of mirrored FollowUsers records, adjusts the follower and following counts on the
 * two cached user entities, and posts a FollowChangedEvent for each record on the default
 * EventBus. The list methods build ObjectBox queries over the same follow cache, newest timeStamp
 * first, filtered by a content source path derived from a user id. They hand these queries to the
 * injected FollowRepository together with a request key for paging. Both caches come from the
 * AppContainer singleton, which must be ready before construction.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.follow.local.FollowedUsersEntity;
import com.evrovan.erudirereader.model.follow.local.FollowedUsersEntity_;
import com.evrovan.erudirereader.model.follow.remote.FollowUsers;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import io.objectbox.query.QueryBuilder;

import java.util.List;

public class FollowRepositoryImpl implements FollowDataSource {

    /**
     * Runs the paged queries; each list method passes its own request key ("followerRequest",
     * "friendsRequest", "followingRequest") along with the offset and refresh flag.
     */
    public final FollowRepository pager;
    public final ModelCache<FollowUsers, FollowedUsersEntity> followCache;
    public final ModelCache<UserModel, UserEntity> userCache;

    public FollowRepositoryImpl(FollowRepository pager) {
        followCache = AppContainer.getInstance().getFollowUserCacheManger();
        userCache = AppContainer.getInstance().getUserCacheManger();
        this.pager = pager;
    }

    @Override
    public Task<Void> followUser(String userId) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // Checks for a signed-in Firebase user before any cache or count is changed.
        Preconditions.checkNotNull(FirebaseAuth.getInstance().getCurrentUser(), "Authentication required");
        String viewer = Erudire.getCurrentUserId();
        // One relation is stored from both sides: under the viewer as Follower of userId, and
        // under userId as Following of the viewer. unfollowUser rebuilds the same two triples to
        // find them.
        FollowUsers follower = new FollowUsers(viewer, FollowUsers.Follower, userId);
        FollowUsers following = new FollowUsers(userId, FollowUsers.Following, viewer);
        followCache.addCache(follower);
        followCache.addCache(following);
        // The viewer's following count is updated only after the followed user's follower update
        // task finishes; this chain is not awaited, and its result is not returned.
        userCache.updateValue(userId, FollowRepositoryImpl::incrementFollower).continueWithTask(viewerFollowingTaskTimes -> userCache.updateValue(viewer, FollowRepositoryImpl::incrementFollowing));
        EventBus.getDefault().post(new FollowChangedEvent(follower, 1));
        EventBus.getDefault().post(new FollowChangedEvent(following, 1));
        // The returned task is already complete when the method returns, whatever the outcome of
        // the count updates above.
        source.trySetResult(null);
        return source.getTask();
    }

    @Override
    public Task<List<FollowUsers>> getFollowers(String id, int offset, boolean refresh) {
        // Followers of id are the records whose contentSource equals id's follower path.
        QueryBuilder<FollowedUsersEntity> queryBuilder = followCache.getQueryBuilder().orderDesc(FollowedUsersEntity_.timeStamp)
              .equal(FollowedUsersEntity_.contentSource, FollowUsers.getUserFollowerPath(id));
        return pager.queryModels(followCache, offset, queryBuilder, "followerRequest", refresh);
    }

    @Override
    public Task<List<FollowUsers>> getFriends(String id, int offset, boolean refresh) {
        // Friends are the following records of id that also have the friend flag set.
        QueryBuilder<FollowedUsersEntity> queryBuilder = followCache.getQueryBuilder().orderDesc(FollowedUsersEntity_.timeStamp)
                .equal(FollowedUsersEntity_.contentSource, FollowUsers.getUserFollowingPath(id)).and()
                .equal(FollowedUsersEntity_.friend, true);
        return pager.queryModels(followCache, offset, queryBuilder, "friendsRequest", refresh);
    }

    @Override
    public Task<List<FollowUsers>> getFollowing(String id, int offset,boolean refresh) {
        QueryBuilder<FollowedUsersEntity> following = followCache.getQueryBuilder().orderDesc(FollowedUsersEntity_.timeStamp)
                .equal(FollowedUsersEntity_.contentSource, FollowUsers.getUserFollowingPath(id));
        return pager.queryModels(followCache, offset, following, "followingRequest", refresh);
    }

    @Override
    public Task<Void> saveFollowers(List<FollowUsers> users) {
        // Goes through the same AppContainer cache manager that the constructor stores in
        // followCache.
        return AppContainer.getInstance().getFollowUserCacheManger().addCache(users);
    }

    @Override
    public Task<Void> saveFollowRelation(String followType,String uid) {
        // Deletes every cached record for one list: "followerRequest" selects uid's follower path,
        // and any other value selects the following path. For example, "friendsRequest" clears all
        // of uid's following rows, not only the friends among them.
        QueryBuilder<FollowedUsersEntity> queryBuilder = AppContainer.getInstance().getFollowUserCacheManger().getQueryBuilder()
                .equal(FollowedUsersEntity_.contentSource, followType.equals("followerRequest") ? FollowUsers.getUserFollowerPath(uid) : FollowUsers.getUserFollowingPath(uid));
        return AppContainer.getInstance().getFollowUserCacheManger().deleteCache(queryBuilder);
    }

    @Override
    public Task<Void> unfollowUser(String userId) {
        String viewer = Erudire.getCurrentUserId();
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        Preconditions.checkNotNull(FirebaseAuth.getInstance().getCurrentUser(), "Authentication required");
        // Entity uids are rebuilt from the same (owner, type, other) triples that followUser
        // wrote. Each record is removed from this cache and from FollowManager before its event is
        // posted with code 2, where a follow posts 1.
        FollowUsers followerContent = followCache.getCacheModel(FollowedUsersEntity.getEntityUid(viewer, FollowUsers.Follower, userId));
        FollowUsers followingContent = followCache.getCacheModel(FollowedUsersEntity.getEntityUid(userId, FollowUsers.Following, viewer));
        followCache.deleteCache(followerContent);
        followCache.deleteCache(followingContent);
        FollowManager.getInstance().removeFromCache(followerContent);
        FollowManager.getInstance().removeFromCache(followingContent);
        // Same chain as in followUser, with decrements: the target's follower count first, then
        // the viewer's following count.
        userCache.updateValue(userId, FollowRepositoryImpl::decrementFollower).continueWithTask(viewerFollowingTaskTimes -> userCache.updateValue(viewer, FollowRepositoryImpl::decrementFollowing));
        EventBus.getDefault().post(new FollowChangedEvent(followerContent, 2));
        EventBus.getDefault().post(new FollowChangedEvent(followingContent, 2));
        source.trySetResult(null);
        return source.getTask();
    }

    /**
     * Counts are clamped at zero, so decrementing a user whose count is 0 leaves it at 0 instead
     * of -1.
     */
    public static UserEntity decrementFollowing(UserEntity userEntity) {
        userEntity.setFollowing(Math.max(userEntity.getFollowing() - 1, 0));
        return userEntity;
    }

    public static UserEntity decrementFollower(UserEntity userEntity) {
        userEntity.setFollower(Math.max(userEntity.getFollower() - 1, 0));
        return userEntity;
    }

    /**
     * Increments have no upper clamp. The entity is changed in place and returned so that it can
     * serve as the updateValue function.
     */
    public static UserEntity incrementFollowing(UserEntity userEntity) {
        userEntity.setFollowing(userEntity.getFollowing() + 1);
        return userEntity;
    }

    public static UserEntity incrementFollower(UserEntity userEntity) {
        userEntity.setFollower(userEntity.getFollower() + 1);
        return userEntity;
    }

    @Override
    public void sync() {

    }
}
