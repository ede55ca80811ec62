package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.search.utils.SearcherConfig;

import java.util.ArrayList;

/**
 * The search page the hosts open with a SearcherConfig: SearchViewModel searches the collection
 * the config names, with the text submitted in the page's search bar, and its results show as rows
 * of the collection's own kind (a tapped row opens its item).
 */
public class PresenterFactory extends BaseFragment {
    public static final String CONFIG_EXTRA = "searcher_config";
    public SearchBinding binding;
    public SearchViewModel viewModel;

    public static PresenterFactory create(SearcherConfig config) {
        Bundle args = new Bundle();
        args.putParcelable(CONFIG_EXTRA, config);
        return BaseFragment.newInstance(PresenterFactory.class, args);
    }

    public static PresenterFactory newInstance(SearcherConfig config) {
        return create(config);
    }

    public SearcherConfig getConfig() {
        return getArguments() == null ? null : (SearcherConfig) getArguments().getParcelable(CONFIG_EXTRA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.search_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        // A new search's hits replace the rows; the next page's hits (scrolled to the end) are added.
        PaginatedModelAdapter adapter = createAdapterFactory().build(new ArrayList<>(), getViewLifecycleOwner(),
                getConfig().getModelClass(), new PaginatedModelAdapter.ErrorListener() {
                    @Override
                    public void onRetry() {
                        // With no hits left, search() would hand back the cached hits, shown already.
                        if (viewModel.searchController.searcher.hasMoreHits())
                            viewModel.search(viewModel.searchController.lastQuery, false, false);
                    }

                    @Override
                    public void onMessage(String message) {
                        viewModel.showInfoMessage(message);
                    }

                    @Override
                    public void onStateChanged(boolean enableProgress) {
                        onRetry();
                    }
                });
        LiveDataBinder.bind(viewModel, getViewLifecycleOwner(), adapter, new DefaultTask(this));
        viewModel.init(getConfig(), requireActivity());
        binding.mySearchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                viewModel.saveQuery(query);
                // A submitted text starts a new search (not the next page of the last one).
                viewModel.searchController.searchCount = 0;
                viewModel.search(query, false, true);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                viewModel.filterQueries(newText);
                return false;
            }
        });
    }

    /** The rows of the collection searched: questions (the discussions search) or books. */
    private AdapterFactory createAdapterFactory() {
        if (getConfig().getIndexName().equals("DiscussionQA"))
            return QuestionViewHolder.createAdapterFactory(binding.recyclerView, "No question matches your search");
        AdapterFactory<?> books = BookUtils.createBookAdapter(binding.recyclerView, (parent, viewType, adapter) ->
                BookUtils.createBookViewHolder(getLayoutInflater(), null, getViewLifecycleOwner(), parent, viewType, adapter), false, false);
        books.config.emptyState = new EmptyStateInfo("No Result", "No book matches your search", R.drawable.ic_book_outline);
        return books;
    }
}
