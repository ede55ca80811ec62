/*
 * Fragment that lists users to discover as a paged list, under a header of referral and invite
 * actions. onCreate obtains and initializes the view model. onViewCreated wires the swipe refresh,
 * row holder factory, header creator and view-type resolver into an adapter factory, then builds
 * the adapter from the view model's users. propagateVisibility loads the first page only when the
 * fragment becomes visible with no items. Section rows are marker users whose uid equals one of
 * two string resources.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.activities.FragmentActivity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.discover.FindFriendsActivity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class FindFriendsFragment extends BaseFragment {
    public ListFragmentBinding binding;
    public PaginatedModelAdapter<UserModel> userAdapter;
    public FindFriendsViewModel viewModel;

    public FindFriendsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void propagateVisibility(boolean isVisible) {
        // Loading only when visible and empty keeps a return to a page that already has users from
        // reloading it; later reloads come from the swipe gesture.
        if (isVisible && viewModel.getItemCount() == 0) {
            viewModel.loadInitial();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inside the find friends activity the view model is scoped to the activity, so it is
        // shared with anything else that requests it from that activity; elsewhere each fragment
        // gets its own.
        viewModel = getActivity() instanceof FindFriendsActivity ?
                new ViewModelProvider(getActivity()).get(FindFriendsViewModel.class) :
                new ViewModelProvider(this).get(FindFriendsViewModel.class);
        viewModel.initialize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedBundle) {
        binding = DataBindingUtil.inflate(inflater, R.layout.list_item_recyclerview_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedBundle) {
        HelperMethodUtil.applySwipeColors(binding.swipeRefresh);
        binding.swipeRefresh.setOnRefreshListener(() -> viewModel.refresh(userAdapter.isTailNotPlaceholder()));
        HolderFactory<UserModel> uadapter;
        AdapterFactory<UserModel> adapterFactory = UserUtils.createUserAdapter(binding.recyclerView, viewModel);
        uadapter = (parent, viewType, position) ->
        {
            // Types 1 and 2 come from the resolver below and get a section label row; type 0 gets
            // a normal user row.
            if (viewType == 1) return createSectionHolder(true, parent);
            else if (viewType == 2) return createSectionHolder(false, parent);
            UserItemBinding buser = DataBindingUtil.inflate(getLayoutInflater(), R.layout.user_item_layout, parent, false);
            return new UserViewHolder(buser, viewModel);
        };
        adapterFactory.adapter.holderFactory = uadapter;
        adapterFactory.setHeaderCreator((parent, viewType) -> {
            FindFriendsHeaderLayoutBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.find_friends_header_layout, parent, false);
            OverScrollDecoratorHelper.setUpOverScroll(binding.scrollContainer);
            binding.badgeIcon.setOnClickListener(v -> DeepLinkHelper.shareReferralLink(requireActivity()));
            binding.progressIcon.setOnClickListener(v -> {
                HelperMethodUtil.copyToClipboard(requireContext(), UserUtils.getInviteLink(), false);
                viewModel.showMessage("link copied to clipboard");
            });
            // While the activity has a link request pending, the referral label and the star,
            // share and copy-link icons are disabled, so their click listeners do not fire.
            boolean enable = !getBaseActivity().hasLinkRequest();
            View[] disable = {binding.referralLabel, binding.starIcon, binding.shareIcon, binding.progressIcon};
            for (View v : disable) if (v != null) v.setEnabled(enable);
            binding.referralLabel.setOnClickListener(v -> DeepLinkHelper.shareReferralLink(v.getContext()));
            binding.starIcon.setOnClickListener(v -> DeepLinkHelper.shareReferralLink(requireActivity()));
            binding.shareIcon.setOnClickListener(v -> viewModel.onShareClicked());
            // The contacts and Facebook friends pages open in the one-page host, as the help page does.
            binding.contactsButton.setOnClickListener(v -> FragmentActivity.startFromFragment(this, null, ContactsFragment.class, 0));
            binding.facebookFriendsButton.setOnClickListener(v -> FragmentActivity.startFromFragment(this, null, FacebookFriendsFragment.class, 0));
            return new FindFriendsHeaderHolder(this, binding.getRoot());
        });
        // Returns 1 when a row's uid equals the near-by string resource, 2 when it equals the
        // recent one, and 0 for any other user. userAdapter is read only when a type is requested,
        // after build has assigned it.
        ItemResolver vprovider = (position, data) -> {
            if (userAdapter.items.get(position).getUid().equals(getResources().getString(R.string.near_by_user)))
                return 1;
            else if (userAdapter.items.get(position).getUid().equals(getResources().getString(R.string.recent)))
                return 2;
            return 0;
        };
        adapterFactory.adapter.setViewTypeProvider(vprovider);
        // Binds the adapter to the view lifecycle owner rather than the fragment's own lifecycle,
        // matching the view that is recreated with each onViewCreated.
        userAdapter = adapterFactory.build(viewModel.getUsers(), getViewLifecycleOwner(), UserModel.class, new PageLoadListener(this));
        LiveDataBinder.bind(viewModel, getViewLifecycleOwner(), userAdapter, new SearchResultListener(this));
    }


    /**
     * Builds a label row for a section marker: true shows the near-you label, false the new-users
     * label; the bound user data is not displayed.
     */
    public final BaseBindingHolder<UserModel> createSectionHolder(boolean isNearme, ViewGroup parent) {
        SplitterLayoutBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.splitter_layout, parent, false);
        return new BaseBindingHolder<UserModel>(binding.getRoot()) {
            @Override
            public void bind(UserModel data) {
                binding.label.setText(isNearme ? "People Near You" : "New To Pagewise");
            }
        };
    }
}
