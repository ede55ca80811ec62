/*
 * Fragment showing a paginated list of users. onCreate gets a fragment-scoped ReadingListViewModel
 * and initializes it from the arguments, and onCreateView inflates the recycler layout.
 * onViewCreated then wires swipe-to-refresh, the adapter and the live-data binding. Arguments must
 * come from createArguments (or carry the same type int) before the fragment is created, because
 * requireArguments throws when none were set.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class UserListFragment extends BaseFragment {
    public ListFragmentBinding binding;
    public ReadingListViewModel viewModel;
    public PaginatedModelAdapter<UserModel> adapter;

    /**
     * 创建包含列表类型的参数
     */
    public static Bundle createArguments(int type) {
        // The list type is stored under Constant.Type; the view model reads these arguments in
        // onCreate.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.Type, type);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment; the list type and user come from the arguments.
        viewModel = new ViewModelProvider(this).get(ReadingListViewModel.class);
        viewModel.initialize(requireArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = (ListFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HelperMethodUtil.applySwipeColors(binding.swipeRefresh);
        // The lambda reads adapter only when a refresh fires, after the adapter below is assigned.
        // It passes whether the adapter is currently empty as the second argument.
        binding.swipeRefresh.setOnRefreshListener(() -> viewModel.loadUsers(false, adapter.isEmpty()));

        adapter = UserUtils.createUserAdapter(binding.recyclerView, viewModel)
                .build(viewModel.getUsers(), getViewLifecycleOwner(), UserModel.class, new PaginatedModelAdapter.ErrorListener() {
                    @Override
                    public void onStateChanged(boolean isLoading) {
                        viewModel.loadUsers(isLoading, true);

                    }

                    @Override
                    public void onMessage(String message) {
                        viewModel.postMessage(message);
                    }

                    @Override
                    public void onRetry() {
                        viewModel.loadUsers(adapter.isInitialLoad(), true);
                    }
                });
        LiveDataBinder.bind(viewModel, getViewLifecycleOwner(), adapter, new LoadListener<Void>() {
            @Override
            public void onComplete() {
                // Stops the refresh spinner once loading completes, whether the load came from a
                // swipe or from the adapter.
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }
}
