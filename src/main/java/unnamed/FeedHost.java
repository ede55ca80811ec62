package unnamed;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

/**
 * The screen that shows a feed list: the rows open screens and remove posts through it, and take
 * their shared post actions from it.
 */
public interface FeedHost {
    BaseFragment getFragment();

    FeedPostActions getFeedViewModel();

    /** Opens the fragment with the given data (a model or its arguments, or null). */
    void openFragment(Class<? extends BaseFragment> fragment, Object data);

    void removePost(FeedPost post);
}
