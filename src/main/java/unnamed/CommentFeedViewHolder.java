/*
 * Holds one comment row of the feed. bind keeps the post and hands it to the row binding, which
 * sets its views at once.
 */
package unnamed;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

/**
 * A feed row of a comment (feed type 111).
 */
public class CommentFeedViewHolder extends BaseBindingHolder<FeedPost> {
    public final FeedRowBindingBase binding;
    public final FeedPostActions actions;
    public final BaseFragment fragment;
    public final FeedHost owner;
    public FeedPost post;

    public CommentFeedViewHolder(FeedRowBindingBase binding, FeedPostActions actions, BaseFragment fragment, FeedHost owner) {
        super(binding.getRoot());
        this.binding = binding;
        this.actions = actions;
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public void bind(FeedPost item) {
        post = item;
        binding.setPost(item);
        // Applying the post now rather than on the next frame keeps a recycled row from showing
        // the previous post.
        binding.executePendingBindings();
    }
}
