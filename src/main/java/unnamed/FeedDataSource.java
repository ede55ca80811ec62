package unnamed;

import com.evrovan.erudirereader.model.feed.remote.FeedsModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Feeds and user posts as one source reads and writes them: the cache source, the Firestore source
 * and FeedRepository that joins the two.
 */
public interface FeedDataSource {

    Task<Void> createPost(UserPostModel post);

    Task<List<FeedsModel>> getFeeds(String recipient, int limit, boolean preferCache);

    Task<UserPostModel> getUserPost(String uid);

    Task<UserPostModel> getPostByLink(String link);

    void clearCaches();

    Task<Void> removePost(UserPostModel post);

    Task<Void> updateFieldValue(String requests, String userUid, String refLInk);

    Task<List<FeedsModel>> getActivityFeeds(String recipient, int limit, boolean preferCache, Integer... activityType);

    Task<List<UserPostModel>> getUserPosts(String userUid, int limit, boolean preferCache, int postCt);
}
