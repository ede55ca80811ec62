package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.user.remote.UserModel;

/**
 * Holds a user's profile (the "userUid" argument): it loads the user into its ProfileViewModel,
 * shows ProfileFragment, and opens the pages the profile navigates to on top of it; back closes
 * them one by one.
 */
public class ProfileHost extends BaseFragment {
    public ProfileViewModel viewModel;
    public ProfileHostLayoutBinding binding;

    public ProfileViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        viewModel.loadUser(requireArguments().getString("userUid"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = new ProfileHostLayoutBinding(DataBindingUtil.getDefaultComponent(),
                inflater.inflate(R.layout.profile_host_layout, container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentById(R.id.profileContainer) == null) {
            showChildFragment(new ProfileFragment(), R.id.profileContainer);
        }
        viewModel.getNavigationEvent().observe(getViewLifecycleOwner(), event -> {
            Class<? extends BaseFragment> page = event.getContentIfNotHandled();
            if (page != null) openPage(page, event.extra);
        });
    }

    /** A follow list takes its tab index (0 followers, 1 following, 2 suggestions) and the user; a new post the user to mention. */
    public void openPage(Class<? extends BaseFragment> page, Object extra) {
        Bundle arguments = extra instanceof Bundle ? (Bundle) extra : null;
        if (page.equals(UserListFragment.class) && extra instanceof Integer) {
            arguments = UserListFragment.createArguments((Integer) extra);
            arguments.putParcelable("User_Extra", viewModel.getCurrentUser());
        }
        // The menu's mention opens a post that starts by mentioning the user.
        if (page.equals(CreatePostFragment.class) && extra instanceof UserModel) {
            arguments = new Bundle();
            arguments.putString(Constant.Mentioning, ((UserModel) extra).getUsername());
        }
        BaseFragment fragment = BaseFragment.newInstance(page, arguments);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.profileContainer, fragment)
                .addToBackStack(page.getSimpleName())
                .commit();
    }

    @Override
    public boolean handleBack() {
        if (isAdded() && getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    public void navigateBack() {
        if (!handleBack()) requireActivity().onBackPressed();
    }
}
