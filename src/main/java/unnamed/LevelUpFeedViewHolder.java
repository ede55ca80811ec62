package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

/**
 * A feed row of a level reached (feed type 555).
 */
public class LevelUpFeedViewHolder extends BaseBindingHolder<FeedPost> {
    public final ViewDataBinding binding;

    public FeedPost post;

    public LevelUpFeedViewHolder(View root, ViewDataBinding binding) {
        super(root);
        this.binding = binding;
    }

    @Override
    public void bind(FeedPost item) {
        post = item;
        ((FeedPostBinding2) binding).setPost(item);
        binding.executePendingBindings();
    }
}
