package unnamed;

import java.util.List;

/**
 * Told about feed items that arrived while the feed was open.
 */
public interface FeedUpdateCallback {

    void onNewFeeds(List feeds);
}
