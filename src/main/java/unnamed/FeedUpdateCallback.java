package unnamed;

import java.util.List;

/**
 * Told about feed items that arrived while the feed was open, or that saving or resolving them
 * failed.
 */
public interface FeedUpdateCallback {

    void onNewFeeds(List feeds);

    void onError(Exception e);
}
