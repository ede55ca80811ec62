package unnamed;

/**
 * What a feed's rows share from the feed screen's view model: the key of the vote view model the
 * rows' vote buttons use.
 */
public interface FeedPostActions {
    String getViewModelKey();
}
