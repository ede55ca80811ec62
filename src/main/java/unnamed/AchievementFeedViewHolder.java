/*
 * Keeps a feed row's binding and action handler; on bind it stores the post, hands it to the
 * binding and applies it at once.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

/**
 * A feed row of an achievement (feed type 444).
 */
public class AchievementFeedViewHolder extends BaseBindingHolder<FeedPost> {
    public final ViewDataBinding binding;
    public final FeedPostActions actions;
    public FeedPost post;

    public AchievementFeedViewHolder(View root, ViewDataBinding binding, FeedPostActions actions) {
        super(root);
        this.binding = binding;
        this.actions = actions;
    }

    @Override
    public void bind(FeedPost item) {
        post = item;
        ((FeedRowBindingBase) binding).setPost(item);
        // Applies the new post right away instead of on a later frame, so a reused row does not
        // first draw the old post.
        binding.executePendingBindings();
    }
}
