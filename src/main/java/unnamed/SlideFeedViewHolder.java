package unnamed;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evrovan.erudirereader.model.feed.remote.FeedPost;

/**
 * A feed row of suggested slides (feed type 2222).
 */
public class SlideFeedViewHolder extends BaseBindingHolder<FeedPost> {
    public final ViewDataBinding binding;
    public final LifecycleOwner lifecycleOwner;
    public final AdapterContract<?> adapter;
    public final boolean suggested;
    public FeedPost post;

    public SlideFeedViewHolder(ViewDataBinding binding, LifecycleOwner lifecycleOwner, AdapterContract<?> adapter, boolean suggested) {
        super(binding.getRoot());
        this.binding = binding;
        this.lifecycleOwner = lifecycleOwner;
        this.adapter = adapter;
        this.suggested = suggested;
    }

    @Override
    public void bind(FeedPost item) {
        post = item;
        binding.executePendingBindings();
    }
}
