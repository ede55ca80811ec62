/*
 * Reads and writes follow relations directly in Firestore. The three list reads each build a
 * collection query capped at `limit` and hand it, with its path and a request tag, to the shared
 * repository's fetchQueryList. Follow and unfollow each touch both sides of a relation in one
 * write batch. No state is kept between calls apart from the injected repository.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.follow.remote.FollowUsers;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.WriteBatch;

import java.util.List;

/**
 * Follow relations in Firestore. A follow is a mirrored pair: the follower's record under
 * Users/{target}/Followers/{follower} and the target's under Users/{follower}/Following/{target}.
 */
public class FollowRemoteRepository implements FollowDataSource {
    /**
     * Runs each list query; every read passes the query, its collection path, a request tag, the
     * element class and true.
     */
    public final BaseRepository repository;

    public FollowRemoteRepository(BaseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void sync() {
    }

    @Override
    public Task<List<FollowUsers>> getFollowers(String userId, int limit, boolean forceRefresh) {
        // Followers come from the user's follower collection, in Firestore's default document-ID
        // order, at most `limit` of them.
        String path = FollowUsers.getUserFollowerPath(userId);
        Query query = FirebaseFirestore.getInstance().collection(path).limit(limit);
        return repository.fetchQueryList(query, path, "followerRequest", FollowUsers.class, true);
    }

    @Override
    public Task<List<FollowUsers>> getFriends(String userId, int limit, boolean forceRefresh) {
        String path = FollowUsers.getUserFollowingPath(userId);
        // Friends are the following records whose field "friend" is true, so the same path as
        // getFollowing but filtered; the limit counts only matching documents.
        Query query = FirebaseFirestore.getInstance().collection(path).whereEqualTo("friend", true).limit(limit);
        return repository.fetchQueryList(query, path, "friendsRequest", FollowUsers.class, true);
    }

    @Override
    public Task<List<FollowUsers>> getFollowing(String userId, int limit, boolean forceRefresh) {
        String path = FollowUsers.getUserFollowingPath(userId);
        Query query = FirebaseFirestore.getInstance().collection(path).limit(limit);
        return repository.fetchQueryList(query, path, "followingRequest", FollowUsers.class, true);
    }

    @Override
    public Task<Void> followUser(String otherUserId) {
        // The viewer id is the document id on the other user's side, and the other user's id is
        // the document id on the viewer's side.
        String viewer = Erudire.getCurrentUserId();
        FollowUsers follower = new FollowUsers(viewer, FollowUsers.Follower, otherUserId);
        FollowUsers following = new FollowUsers(otherUserId, FollowUsers.Following, viewer);
        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        // unfollowUser deletes at the other user's follower path and the viewer's following path
        // with these same ids, so both sides must agree.
        batch.set(FirebaseFirestore.getInstance().collection(follower.getContentSource()).document(viewer), follower);
        batch.set(FirebaseFirestore.getInstance().collection(following.getContentSource()).document(otherUserId), following);
        // A batch commits both writes atomically: either both records exist afterwards or neither
        // was written.
        return batch.commit();
    }

    @Override
    public Task<Void> unfollowUser(String otherUserId) {
        String viewer = Erudire.getCurrentUserId();
        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        // Firestore treats deleting a missing document as success, so unfollowing a user who was
        // not followed still completes normally.
        batch.delete(FirebaseFirestore.getInstance().collection(FollowUsers.getUserFollowerPath(otherUserId)).document(viewer));
        batch.delete(FirebaseFirestore.getInstance().collection(FollowUsers.getUserFollowingPath(viewer)).document(otherUserId));
        return batch.commit();
    }

    @Override
    public Task<Void> saveFollowers(List<FollowUsers> list) {
        return BaseRepository.completedTask(null);
    }

    @Override
    public Task<Void> saveFollowRelation(String userId, String otherUserId) {
        return BaseRepository.completedTask(null);
    }
}
