package unnamed;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

import java.util.List;

/**
 * Builds a group's feed posts off the main thread and delivers them on it.
 */
public class FeedGroupTask extends BackgroundTaskCallback<List<?>, List<FeedPost>> {
    public final String uid;
    public final FeedGroupLoader loader;

    public FeedGroupTask(String uid, FeedGroupLoader loader) {
        this.uid = uid;
        this.loader = loader;
    }

    @Override
    public List<FeedPost> onBackgroundTask(List<?>[] params, CallbackAsyncTask<List<?>, List<FeedPost>> task) {
        return loader.load(params[0]);
    }

    @Override
    public void taskComplete(List<FeedPost> posts) {
        loader.deliver(posts);
    }
}
