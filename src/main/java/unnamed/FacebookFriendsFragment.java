/*
 * Fragment that lists the view model's friends in a recycler view. onCreate obtains the view model
 * and starts loading, onCreateView inflates the binding, and onViewCreated, which needs both,
 * builds the adapter with user rows, a preview layout and an empty state, binds it to the view
 * model with load and search listeners, adds vertical overscroll and finally attaches the
 * fragment. Activity results are handed on to the view model.
 */
package unnamed;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.user.remote.UserModel;

public class FacebookFriendsFragment extends BaseFragment {

    public ListFragmentBinding binding;
    public FacebookFriendsViewModel viewModel;
    public PaginatedModelAdapter<UserModel> friendsData;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProvider scoped to this fragment returns the same instance across configuration
        // changes; loading begins here, before any view exists.
        viewModel = new ViewModelProvider(this).get(FacebookFriendsViewModel.class);
        viewModel.loadFriends();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.swipeRefresh.setEnabled(false);

        AdapterFactory factory =

                new AdapterFactory<>(binding.recyclerView,
                        (parent, viewType, listener) -> {
                            // Every row holder receives the fragment's shared view model along
                            // with its own item binding.
                            UserItemBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.user_item_layout, parent, false);
                            return new UserViewHolder(itemBinding, viewModel);
                        });

        factory.setPreviewLayout(R.layout.user_preview_type_layout, 100, false);
        EmptyStateInfo emptyStateInfo = new EmptyStateInfo("Facebook Friends", "friends not available", R.drawable.ic_contact);
        factory.adapter.emptyStateHelper = emptyStateInfo;


        // Built against the view lifecycle owner rather than the fragment, tying the list to the
        // current view's lifetime.
        friendsData = factory.build(viewModel.getFriends(),
                getViewLifecycleOwner(),
                UserModel.class,
                new FriendsLoadListener(this));

        LiveDataBinder.bind(viewModel,
                getViewLifecycleOwner(),
                friendsData,
                new FriendsSearchListener(this));


        OverScrollDecoratorHelper.setUpOverScroll(binding.recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        viewModel.attach(this);
    }
}
