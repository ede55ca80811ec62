/*
 * Binds one feed post into a row by casting its binding to FeedRowBindingBase, and keeps the post
 * and the callbacks the row may need.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

/**
 * A feed row of a book (feed type 88822).
 */
public class BookFeedViewHolder extends BaseBindingHolder<FeedPost> {
    public final ViewDataBinding binding;
    public final FeedPostActions actions;
    public final BaseFragment fragment;
    public final FeedHost owner;
    public FeedPost post;

    public BookFeedViewHolder(ViewDataBinding binding, FeedPostActions actions, BaseFragment fragment, FeedHost owner) {
        super(binding.getRoot());
        this.binding = binding;
        this.actions = actions;
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public void bind(FeedPost item) {
        post = item;
        ((FeedRowBindingBase) binding).setPost(item);
        // Flushing at once lays the row out with the new post before it is measured, rather than
        // on the next frame.
        binding.executePendingBindings();
    }
}
