package unnamed;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

/**
 * How a feed list's post menu behaves (AppUtils.showFeedMenu): the follow state key, the feed mode
 * (0 offers "not interested"), and what "not interested" does.
 */
public interface FeedMenuConfig {
    String getFollowKey();

    int getFeedMode();

    /** Returns true when the post should leave the list. */
    boolean markNotInterested(FeedPost post);
}
