package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * The Home tab's feed (HomeFeedFragment): the "Feeds" entries whose recipient is the signed-in
 * reader, read page by page from FeedRepository.getFeeds and resolved into FeedPosts; the rows'
 * post menu settings are the profile list's.
 */
public class HomeFeedViewModel extends PostListViewModel {

    public HomeFeedViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void refresh(boolean fetchMore, boolean force) {
        String key = newRequestId();
        startLoading(!fetchMore, force, key);
        // a first page (the opening, a swipe) reads the feed from its start, not from the last page's end
        if (!fetchMore) repository.reset();
        repository.getFeeds(userUid, getPageSize(), fetchMore)
                .continueWithTask(task -> repository.resolveFeedPosts(task.getResult()))
                .addOnSuccessListener(list -> loadIfQueryMatches(list, key))
                .addOnFailureListener(this::handleError);
    }

    @Override
    public String getFollowKey() {
        return "HomeFeed" + userUid;
    }
}
