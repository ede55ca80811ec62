/*
 * Shows one category's insights in a swipe-refreshable paged list. newInstance stores the category
 * in the arguments; onCreate gets an InsightsViewModel scoped to this fragment and sets it up only
 * while its repository is still null, giving it a repository, a page size of 20 and the category
 * as its search query. onViewCreated builds the adapter over the view model's topics, binds it to
 * the view model's data, and loads only when no topics are held yet. The ErrorListener callbacks
 * send retries back to the view model and messages and progress to the layout.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * The page of one insight category (the shown insight's category): its insights, most popular
 * first, refreshed by a swipe. It keeps its own InsightsViewModel, so the insights home's saved
 * search stays as it was.
 */
public class TopicPresenter extends BaseFragment implements PaginatedModelAdapter.ErrorListener {
    public InsightsViewModel viewModel;
    public ListItemRecyclerviewBinding binding;
    public PaginatedModelAdapter<TopicsModel> adapter;

    public static TopicPresenter newInstance(TopicsModel topic) {
        Bundle bundle = new Bundle();
        // A null topic stores a null category, which then becomes the search query.
        bundle.putString("category", topic == null ? null : topic.getCategory());
        TopicPresenter fragment = new TopicPresenter();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(InsightsViewModel.class);
        // The view model outlives a recreated fragment, so this null check keeps an existing
        // repository, page size and query from being set a second time.
        if (viewModel.repository == null) {
            viewModel.repository = new InsightRepository(viewModel.getApp());
            viewModel.setPageSize(20);
            viewModel.searchQueryLiveData.setValue(requireArguments().getString("category"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HelperMethodUtil.applySwipeColors(binding.swipeRefresh);
        // A swipe calls loadInsights with (false, true), while onRetry uses (true, false).
        binding.swipeRefresh.setOnRefreshListener(() -> viewModel.loadInsights(false, true));
        AdapterFactory<TopicsModel> factory = InsightCategories.createAdapterFactory(binding.recyclerView,
                "No Insights Found", "No insight in this category yet", false, getViewLifecycleOwner(), false);
        adapter = factory.build(viewModel.getTopics(), getViewLifecycleOwner(), TopicsModel.class, this);
        LiveDataBinder.bind(viewModel, getViewLifecycleOwner(), adapter, new LoadListener<Void>() {
            @Override
            public void onComplete() {
                // Ends the swipe indicator once a load reports completion.
                binding.swipeRefresh.setRefreshing(false);
            }
        });
        // When the view is recreated with topics already held, no new load starts and the adapter
        // shows what the view model kept.
        if (viewModel.getTopics().isEmpty()) viewModel.loadInsights(false, false);
    }

    @Override
    public void onRetry() {
        viewModel.loadInsights(true, false);
    }

    @Override
    public void onMessage(String message) {
        HelperMethodUtil.showMessage(message, binding.container);
    }

    @Override
    public void onStateChanged(boolean enableProgress) {
        binding.swipeRefresh.setRefreshing(enableProgress);
    }
}
