package unnamed;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

/**
 * What a feed list offers the rows it holds (AppUtils' feed adapter and post menu): the fragment
 * that shows the list, the list's menu settings, opening another screen with data, and dropping
 * a post from the list.
 */
public interface PostActionHandler extends FeedHost {
    BaseFragment getFragment();

    FeedPostActions getFeedViewModel();

    void openFragment(Class<? extends BaseFragment> screen, Object data);

    void removePost(FeedPost post);
}
