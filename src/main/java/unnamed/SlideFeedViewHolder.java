/*
 * Binds a feed post to a row and keeps the post in post. When the binding is a
 * SuggestedSlideFeedBinding, the post's "suggestions" metadata entry is shown as a horizontal list
 * of small slide cards. Each card is a SlideViewHolder fed by a new SimpleRecyclerAdapter. For any
 * other binding, bind only runs the pending bindings.
 */
package unnamed;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed row of suggested slides (feed type 2222): the post's "suggestions" (a list of SlideModel) as a
 * row of slide cards (SlideViewHolder); a card opens the slides from it on.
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
    @SuppressWarnings("unchecked")
    public void bind(FeedPost item) {
        post = item;
        if (binding instanceof SuggestedSlideFeedBinding) {
            SuggestedSlideFeedBinding slideFeed = (SuggestedSlideFeedBinding) binding;
            // A missing or non-list entry gives an empty list. A list is copied, so the adapter
            // holds its own list apart from the post's metadata.
            Object suggestions = item.getMetadata().get("suggestions");
            List<SlideModel> slides = suggestions instanceof List ? new ArrayList<>((List<SlideModel>) suggestions) : new ArrayList<>();
            // A new adapter is made on every bind, so a recycled row never keeps the previous
            // post's slides. Its factory inflates slide_item_small_layout and hands each holder
            // the owning adapter.
            SimpleRecyclerAdapter<SlideModel> slideAdapter = new SimpleRecyclerAdapter<>((parent, viewType, owner) ->
                    new SlideViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.slide_item_small_layout, parent, false), (SimpleRecyclerAdapter<SlideModel>) owner));
            slideAdapter.setItems(slides);
            // Horizontal and not reversed, so the cards run sideways in list order.
            slideFeed.recycler.setLayoutManager(new LinearLayoutManager(slideFeed.recycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
            slideFeed.recycler.setAdapter(slideAdapter);
        }
        // Runs the binding now, so the row shows its content immediately instead of waiting for
        // the next scheduled rebind.
        binding.executePendingBindings();
    }
}
