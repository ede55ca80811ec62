/*
 * Observes the view model's user only once. On the first value it builds the profile pager if the
 * pager has no adapter yet. It then unregisters itself, so later user updates rebuild nothing.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.model.user.remote.UserModel;

public class UserLoadedListener implements Observer {

    public final ProfileFragment profile;

    public UserLoadedListener(ProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onChanged(Object o) {
        final UserModel user = (UserModel) o;

        // Sets up the pager only the first time a user arrives
        if (profile.binding.viewPager.getAdapter() == null) {
            // The tab callback captures this first user, so the tabs are built from it.
            final FragmentPagerAdapterUtil pagerAdapterUtil = new FragmentPagerAdapterUtil(profile, profile.binding.viewPager,
                    tabs -> profile.addTabs(user, tabs));

            ProfileFragmentBinding binding = profile.binding;
            binding.tabLayout.setupWithViewPager(binding.viewPager, true);

            profile.binding.viewPager.addOnPageChangeListener(new ProfilePageListener(profile, pagerAdapterUtil));

            // Posting runs the refresh on a later turn of the UI message queue, after this setup
            // has finished.
            profile.binding.viewPager.post(() -> profile.refreshCurrentTab(pagerAdapterUtil));
        }

        // Removal happens even when the pager already had an adapter.
        this.profile.getViewModel().getUser().removeObserver(this);

    }

}
