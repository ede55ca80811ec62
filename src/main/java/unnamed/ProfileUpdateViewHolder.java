/*
 * Feed row holder that keeps the post it last bound and pushes that post into its
 * FeedRowBindingBase binding.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

/**
 * A feed row of a profile update (feed type 885).
 */
public class ProfileUpdateViewHolder extends BaseBindingHolder<FeedPost> {
    public final ViewDataBinding binding;
    public final FeedPostActions actions;
    public FeedPost post;

    public ProfileUpdateViewHolder(ViewDataBinding binding, FeedPostActions actions) {
        super(binding.getRoot());
        this.binding = binding;
        this.actions = actions;
    }

    @Override
    public void bind(FeedPost item) {
        post = item;
        ((FeedRowBindingBase) binding).setPost(item);
        // Applies the new post now rather than on the next frame, so a recycled row is drawn with
        // this post, not the one it held before.
        binding.executePendingBindings();
    }
}
