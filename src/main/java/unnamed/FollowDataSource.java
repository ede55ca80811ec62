package unnamed;

import com.evrovan.erudirereader.model.follow.remote.FollowUsers;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Follow relations as one source keeps them: the follow cache (FollowRepositoryImpl), Firestore
 * (FollowRemoteRepository) and FollowRepository that joins the two.
 */
public interface FollowDataSource {

    void sync();

    Task<List<FollowUsers>> getFollowers(String userId, int limit, boolean forceRefresh);

    Task<List<FollowUsers>> getFriends(String userId, int limit, boolean forceRefresh);

    Task<List<FollowUsers>> getFollowing(String userId, int limit, boolean forceRefresh);

    Task<Void> followUser(String otherUserId);

    Task<Void> unfollowUser(String otherUserId);

    Task<Void> saveFollowers(List<FollowUsers> list);

    Task<Void> saveFollowRelation(String userId, String otherUserId);
}
