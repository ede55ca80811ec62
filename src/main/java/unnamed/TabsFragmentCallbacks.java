/*
 * Fragment callbacks that show a profile host's follow lists in tabs. onStart sets up the host
 * toolbar with the user's name and a back action. createFragment builds a FollowTabsFragment whose
 * arguments describe up to three FollowListFragment pages. attachTabLayout links the toolbar's tab
 * layout to that fragment's pager and selects the tab chosen at construction. The remaining hooks
 * defer to FragmentCallbacksDefaults.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.paths.MainFragment;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class TabsFragmentCallbacks implements FragmentCallbacks {
    public final ProfileHost host;
    public final int tabIndex;

    public TabsFragmentCallbacks(ProfileHost host, int tabIndex) {
        this.host = host;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onStart() {
        ToolbarLayoutBinding toolbar = host.binding.toolbarLayout;
        // requireNonNull throws a NullPointerException if the view model has no user yet. The tab
        // layout becomes visible only when the toolbar runs its onShown action.
        ToolbarBinder.Config config = new ToolbarBinder.Config(false, Objects.requireNonNull(host.viewModel.getUser()).getUsername(), v -> host.navigateBack());
        config.onShown = () -> host.binding.toolbarLayout.tabLayout.setVisibility(View.VISIBLE);
        ToolbarBinder.bind(toolbar, config);
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> fragmentClazz) {
        // The pages use list types 0, 1 and 2, with the titles Following plus count, Followers
        // plus count, and Suggestions. The third page is passed as null when the profile belongs
        // to the current user.
        Bundle data = MainFragment.createArguments(new MainFragment.DataInfo(FollowListFragment.class, FollowListFragment.newArguments(Objects.requireNonNull(host.viewModel.getUser()), 0),
                host.getResources().getString(R.string.Following).concat(" ").concat(host.viewModel.getUser().formattedCount(host.viewModel.getUser().getFollowing()))),
                new MainFragment.DataInfo(FollowListFragment.class, FollowListFragment.newArguments(host.viewModel.getUser(), 1),
                        host.getResources().getString(R.string.Followers).concat(" ").concat(host.viewModel.getUser().formattedCount(host.viewModel.getUser().getFollower()))),
                HelperMethodUtil.isCurrentUser(host.viewModel.getProfileUserUid()) ? null :
                        new MainFragment.DataInfo(FollowListFragment.class, FollowListFragment.newArguments(host.viewModel.getUser(), 2),
                                host.getResources().getString(R.string.Suggestions)));
        FollowTabsFragment mainFragment = new FollowTabsFragment();
        mainFragment.setArguments(data);
        return mainFragment;
    }

    @Override
    public void attachTabLayout(BaseFragment fragment) {
        TabLayout tabLayout = host.binding.toolbarLayout.tabLayout;
        FollowTabsFragment mainFragment = (FollowTabsFragment) fragment;
        // The cast relies on the fragment being the FollowTabsFragment from createFragment. The
        // tab is selected only after the tab layout is linked to the pager.
        tabLayout.setupWithViewPager(mainFragment.getViewPager());
        mainFragment.selectTab(tabIndex);
    }

    @Override
    public void onPrepare() {
        FragmentCallbacksDefaults.onPrepare(this);
    }

    @Override
    public void onFragmentAttached(BaseFragment fragment) {
        FragmentCallbacksDefaults.onFragmentAttached(this, fragment);
    }

    @Override
    public void onFragmentDetached(BaseFragment fragment) {
        FragmentCallbacksDefaults.onFragmentDetached(this, fragment);
    }

    @Override
    public void onComplete() {
        FragmentCallbacksDefaults.onComplete(this);
    }
}
