package unnamed;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

/**
 * A feed row of a poll (feed type 777).
 */
public class PollFeedViewHolder extends BaseBindingHolder<FeedPost> {
    public final ViewDataBinding binding;
    public final LifecycleOwner lifecycleOwner;
    public final AdapterContract<?> adapter;
    public final FeedPostActions actions;
    public FeedPost post;

    public PollFeedViewHolder(ViewDataBinding binding, LifecycleOwner lifecycleOwner, AdapterContract<?> adapter, FeedPostActions actions) {
        super(binding.getRoot());
        this.binding = binding;
        this.lifecycleOwner = lifecycleOwner;
        this.adapter = adapter;
        this.actions = actions;
    }

    @Override
    public void bind(FeedPost item) {
        post = item;
        binding.executePendingBindings();
    }
}
