/*
 * Shows a swipe-refreshable list of feed dashboard items backed by a DashboardViewModel. onCreate
 * obtains the view model and sets up its repository, and onCreateView inflates the list layout.
 * onViewCreated then wires the adapter, the state binding, the refresh gesture, error messages and
 * a loading dialog to that view model. Observers are tied to the view lifecycle owner, so they
 * stop when the view is destroyed, while the view model outlives the view.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.feed.remote.FeedDashBoardModel;
import com.evrovan.erudirereader.more_feature.DashBoardFragment$1$1;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

public class FeedDashBoardFragment extends BaseFragment {
    public DashboardViewModel viewModel;
    public PaginatedModelAdapter<FeedDashBoardModel> adapter;
    public ListFragmentBinding binding;

    public DashboardViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment. initRepository runs on every onCreate,
        // including after re-creation.
        viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        viewModel.initRepository();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each row inflates its own binding into the RecyclerView parent, and its holder gets the
        // shared view model and the view type.
        adapter = new AdapterFactory<FeedDashBoardModel>(binding.recyclerView, (parent, component, viewType) -> {
            DashboardItemLayoutBinding listItemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dashboard_item_layout, parent, false);
            return new FeedDashBoardViewHolder(listItemBinding, getViewModel(), viewType);

        }).build(viewModel.getFeedList(), getViewLifecycleOwner(), FeedDashBoardModel.class, new DashBoardItemCallback(this));

        LiveDataBinder.bind(viewModel, getViewLifecycleOwner(), adapter, new DashBoardStateCallback(this));

        binding.swipeRefresh.setOnRefreshListener(() -> {
            // The second argument is true only when the adapter's tail is not a placeholder.
            viewModel.refresh(false, !adapter.isTailPlaceholder());
        });

        viewModel.getErrorMessageLive().observe(getViewLifecycleOwner(), event -> {
            // Events already marked handled are skipped, so a message that was already delivered
            // is not shown again when a new view re-observes the last value.
            if(!event.handled) {
                HelperMethodUtil.showMessage(event.getContent(), binding.container);
            }
        });
        viewModel.getLoading().observe(getViewLifecycleOwner(), new DashBoardActions$DialogHolder() {

            @Override
            public void onChanged(Event<Boolean> event) {
                if (event != null) {
                    if (event.getContent()) {
                        // The dialog and its lifecycle observer are created once per holder; later
                        // true events only show the existing dialog again.
                        if (loadingDialog == null) {
                            loadingDialog = HelperMethodUtil.createLoadingDialog("Updating...Please wait", false);
                            getViewLifecycleOwner().getLifecycle().addObserver(new DashBoardFragment$1$1(this));
                        }
                        loadingDialog.showIfNotAdded(getChildFragmentManager());
                    } else if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }
}
