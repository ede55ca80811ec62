/*
 * Shows one section of topics: its title, an optional description, a horizontal list of its items
 * and a See all button. The inner adapter and the button's listener are made once, in the
 * constructor. bind only stores the section and refreshes the views and items. See all hands the
 * stored section to the insights view model.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.paths.insight.utils.SectionTopicModel;

/**
 * A section row of the insights home (a SectionTopicModel such as "New" or "Trending"): its title
 * and description, its insights side by side, and "See all", which lists the whole section
 * (InsightsViewModel.setSection).
 */
public class SuggestionViewHolder extends BaseBindingHolder<TopicsModel> {
    public final SuggestionLayoutBinding binding;
    public final InsightsViewModel viewModel;
    public final LifecycleOwner lifecycleOwner;
    public final AdapterContract<?> adapter;
    public final SimpleRecyclerAdapter<TopicsModel> topicsAdapter;
    public SectionTopicModel section;

    public SuggestionViewHolder(SuggestionLayoutBinding binding, InsightsViewModel viewModel,
                                LifecycleOwner lifecycleOwner, AdapterContract<?> adapter) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.adapter = adapter;
        // Each item is a TopicViewHolder inflated from topic_item_layout and given the outer
        // adapter.
        topicsAdapter = new SimpleRecyclerAdapter<>((parent, viewType, owner) -> new TopicViewHolder(
                (ItemTopicBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.topic_item_layout, parent, false), adapter, true, false));
        topicsAdapter.lifecycleOwner = lifecycleOwner;
        topicsAdapter.attachTo(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false),
                binding.topicsList);
        binding.seeAllButton.setOnClickListener(v -> {
            // section is only set by bind, so a tap before the first bind does nothing.
            if (section != null) viewModel.setSection(section);
        });
    }

    @Override
    public void bind(TopicsModel item) {
        // The item must be a SectionTopicModel; any other TopicsModel throws ClassCastException
        // here.
        section = (SectionTopicModel) item;
        binding.titleView.setText(section.getTitle());
        binding.descriptionView.setText(section.getDescription());
        // The description is hidden when it is null or empty.
        binding.descriptionView.setVisibility(TextUtils.isEmpty(section.getDescription()) ? View.GONE : View.VISIBLE);
        // See all shows only for a section that reports itself expanded.
        binding.seeAllButton.setVisibility(section.isExpanded() ? View.VISIBLE : View.GONE);
        topicsAdapter.setItems(section.getListData());
        // The whole inner list is redrawn on each bind, because setItems is followed by a full
        // change notice.
        topicsAdapter.notifyDataSetChanged();
        binding.executePendingBindings();
    }
}
